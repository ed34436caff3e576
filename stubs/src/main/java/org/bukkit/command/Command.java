package org.bukkit.command;

/** Stand-in for the Spigot API (served by no registry here): only what the plugin calls. */
public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
