package de.valrovio.currencyapi.object.files;

public class DatabaseFile extends JsonFile {

    public DatabaseFile() {
        super(System.getProperty("user.dir") + "/plugins/CurrencyAPI/database.json");
        appendDefault("host", "localhost");
        appendDefault("port", "3306");
        appendDefault("database", "currencyapi_db");
        appendDefault("username", "root");
        // checkDefaultDatabaseConfig of both plugins compares against this exact value, so the
        // three places must change together.
        appendDefault("password", "password123");
        write();
        load();
    }
}
