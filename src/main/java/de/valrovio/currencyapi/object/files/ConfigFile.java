/*
 * Sets up config.json under plugins/CurrencyAPI with bungeecord defaulting to false, then writes
 * and reloads it.
 */
package de.valrovio.currencyapi.object.files;

public class ConfigFile extends JsonFile {

    public ConfigFile() {
        super(System.getProperty("user.dir") + "/plugins/CurrencyAPI/config.json");
        appendDefault("bungeecord", false);
        write();
        load();
    }
}
