/*
 * Lets players change other players' balances. No argument or a lone help shows usage text, and
 * three arguments run withdraw or deposit against an online target through CurrencyAPI. Withdraw
 * first asks isCovered and only then withdraws; deposit has no such check. Tab completion offers
 * the two subcommand names for the first argument only, and currencyapi.* satisfies every
 * permission check.
 */
package de.valrovio.currencyapi.bungee.command;

import de.valrovio.currencyapi.bungee.BungeeCurrency;

import java.util.Arrays;
import java.util.Collections;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.TabExecutor;

public class currencyCommand extends Command implements TabExecutor {

    public currencyCommand(String name) {
        super(name);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (sender instanceof ProxiedPlayer) {
            ProxiedPlayer player = (ProxiedPlayer) sender;
            if (args.length == 0) {
                if (player.hasPermission("currencyapi.help") || player.hasPermission("currencyapi.*")) {
                    // The bare command only points to help, yet it still needs the help
                    // permission.
                    player.sendMessage(new TextComponent("§ePlease use §c/" + getName() + " help §e to see all command"));
                } else {
                    player.sendMessage(new TextComponent("§cYou have no permission to do that!"));
                }
            } else if (args.length == 1) {
                // The help permission is checked before the argument is looked at, so an unknown
                // word from someone without it gets the permission message, not the
                // unknown-argument one.
                if (player.hasPermission("currencyapi.help") || player.hasPermission("currencyapi.*")) {
                    if (args[0].equalsIgnoreCase("help")) {
                        player.sendMessage(new TextComponent("§c/" + getName() + " withdraw §e<player> <amount> §9♦ §rSubtract of a players balance\n" +
                                "§c/" + getName() + " deposit §e<player> <amount> §9♦ §rAdd to a players balance"));
                    } else {
                        player.sendMessage(new TextComponent("§cThis argument is unknown!"));
                    }
                } else {
                    player.sendMessage(new TextComponent("§cYou have no permission to do that!"));
                }
            } else if (args.length == 3) {
                // The target and the amount are read once, before the subcommand is matched, and
                // both branches share them; an amount that is no number is an unknown argument.
                ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[1]);
                double amount;
                try {
                    // Uses Java's locale-independent double syntax, so "2.5" and "1e3" (1000.0)
                    // parse while "2,5" throws; negative values also parse and are passed on
                    // unchanged.
                    amount = Double.parseDouble(args[2]);
                } catch (NumberFormatException e) {
                    player.sendMessage(new TextComponent("§cThis argument is unknown!"));
                    return;
                }
                // Subcommand names match ignoring case. Parsing happens first, so a bad amount is
                // reported before a missing permission.
                if (args[0].equalsIgnoreCase("withdraw")) {
                    if (player.hasPermission("currencyapi.*") || player.hasPermission("currencyapi.withdraw")) {
                        if (target == null) {
                            player.sendMessage(new TextComponent("§cThis player is not online!"));
                        } else if (BungeeCurrency.getInstance().getCurrencyAPI().isCovered(target.getUniqueId(), amount)) {
                            BungeeCurrency.getInstance().getCurrencyAPI().withdrawBalance(target.getUniqueId(), amount);
                            player.sendMessage(new TextComponent("§aFrom §c" + target.getName() + "'s §abalance were §c" + amount + " §awithdrawn"));
                        } else {
                            player.sendMessage(new TextComponent("§c" + target.getName() + "'s balance isn't enough"));
                        }
                    } else {
                        player.sendMessage(new TextComponent("§cYou have no permission to do that!"));
                    }
                } else if (args[0].equalsIgnoreCase("deposit")) {
                    if (player.hasPermission("currencyapi.*") || player.hasPermission("currencyapi.deposit")) {
                        if (target == null) {
                            player.sendMessage(new TextComponent("§cThis player is not online!"));
                        } else {
                            // Deposit hands the parsed amount straight to the API with no coverage
                            // check.
                            BungeeCurrency.getInstance().getCurrencyAPI().depositBalance(target.getUniqueId(), amount);
                            player.sendMessage(new TextComponent("§aTo §c" + target.getName() + "'s §abalance were §c" + amount + " §aadded"));
                        }
                    } else {
                        player.sendMessage(new TextComponent("§cYou have no permission to do that!"));
                    }
                } else {
                    player.sendMessage(new TextComponent("§cThis argument is unknown!"));
                }
            } else {
                // Two arguments, or more than three, fall back to the usage hint without any
                // permission check.
                player.sendMessage(new TextComponent("§ePlease use §c/" + getName() + " help §e to see all command"));
            }
        } else {
            sender.sendMessage("Only for Player");
        }
    }

    @Override
    public Iterable<String> onTabComplete(CommandSender sender, String[] args) {
        // This stays empty for every argument position except the first; BungeeCord fails on null.
        Iterable<String> completion = Collections.emptyList();
        if (args.length == 1) {
            // This is the default when the first argument starts with neither letter, including
            // the empty string typed right after the command name.
            completion = Arrays.asList("withdraw","deposit");
            // The prefix checks are case-sensitive and nothing else filters the list, so "wi"
            // gives only withdraw while "x" or "W" still gives both names.
            if (args[0].startsWith("w")){
                completion = Arrays.asList("withdraw");
            }
            if (args[0].startsWith("d")){
                completion = Arrays.asList("deposit");
            }
        }
        return completion;
    }
}
