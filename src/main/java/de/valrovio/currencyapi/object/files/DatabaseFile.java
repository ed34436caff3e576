package de.valrovio.currencyapi.object.files;

public class DatabaseFile extends JsonFile {

    public DatabaseFile() {
        super(System.getProperty("user.dir") + "/plugins/CurrencyAPI/database.json");
        appendDefault("host", "localhost");
        appendDefault("port", "3306");
        appendDefault("database", "currencyapi_db");
        appendDefault("username", "root");
        // BungeeCurrency.checkDefaultDatabaseConfig compares against this exact value, so both
        // places must change together.
        appendDefault("password", "password123");
        write();
        load();
    }
}
