/*
 * Handles the currency command, which shows help and lets a sender add to or take from an online
 * player's balance; it also offers tab completion for the first argument. A three-argument call
 * finds the target by name and parses the amount. It then picks withdraw or deposit by the first
 * argument and checks that subcommand's permission. Balance changes go through the plugin's shared
 * CurrencyAPI instance.
 */
package de.valrovio.currencyapi.spigot.command;

import de.valrovio.currencyapi.spigot.SpigotCurrency;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class currencyCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (args.length == 0){
                // Help needs currencyapi.help itself; unlike withdraw and deposit, currencyapi.*
                // is not checked here.
                if (player.hasPermission("currencyapi.help")){
                    player.sendMessage("§ePlease use §c/"+cmd.getName()+" help §e to see all command");
                }else {
                    player.sendMessage("§cYou have no permission to do that!");
                }
            }else if (args.length == 1){
                if (player.hasPermission("currencyapi.help")){
                    if (args[0].equalsIgnoreCase("help")){
                        player.sendMessage("§c/" + cmd.getName() + " withdraw §e<player> <amount> §9\u2666 §rSubtract of a players balance" +
                                "\n§c/" + cmd.getName() + " deposit §e<player> <amount> §9\u2666 §rAdd to a players balance");
                    }else {
                        player.sendMessage("§cThis argument is unknown!");
                    }
                }else {
                    player.sendMessage("§cYou have no permission to do that!");
                }
            } else if (args.length == 3) {
                // Only exactly three arguments reach the money paths; any other count above one,
                // such as two or four, ends in the unknown-argument reply below.
                Player target = Bukkit.getPlayer(args[1]);
                if (Bukkit.getPlayer(args[1]) != null) {
                    // The amount is parsed for every three-argument call, before the subcommand
                    // and permission checks; one that is no number is an unknown argument.
                    double amount;
                    try {
                        // For example, /currency deposit Alex 2.5 gives args deposit, Alex, 2.5
                        // and an amount of 2.5, and a form such as 1e3 is read as 1000.0.
                        amount = Double.parseDouble(args[2]);
                    } catch (NumberFormatException e) {
                        player.sendMessage("§cThis argument is unknown!");
                        return true;
                    }
                    if(args[0].equalsIgnoreCase("withdraw")) {
                        if(player.hasPermission("currencyapi.*") || player.hasPermission("currencyapi.withdraw")) {
                            // The balance is withdrawn only when isCovered returns true for this
                            // player and amount. Otherwise nothing changes, and the sender is told
                            // the balance is too small.
                            if (SpigotCurrency.getInstance().getCurrencyAPI().isCovered(target.getUniqueId(), amount)) {
                                SpigotCurrency.getInstance().getCurrencyAPI().withdrawBalance(target.getUniqueId(), amount);
                                player.sendMessage("§aFrom §c" + target.getName() + "'s §abalance were §c" + amount + " §awithdrawn");
                            }else {
                                player.sendMessage("§c" + target.getName() + "'s balance isn't enough");
                            }
                        }else {
                            player.sendMessage("§cYou have no permission to do that!");
                        }
                    }else if(args[0].equalsIgnoreCase("deposit")) {
                        if(player.hasPermission("currencyapi.*") || player.hasPermission("currencyapi.deposit")){
                            // Deposit has only the permission check, with no balance check.
                            SpigotCurrency.getInstance().getCurrencyAPI().depositBalance(target.getUniqueId(), amount);
                            player.sendMessage("§aTo §c" + target.getName() + "'s §abalance were §c" + amount + " §aadded");
                        }else {
                            player.sendMessage("§cYou have no permission to do that!");
                        }
                    }else {
                        player.sendMessage("§cThis argument is unknown!");
                    }
                } else {
                    player.sendMessage("§cThis player is not online!");
                }
            }else {
                player.sendMessage("§cThis argument is unknown!");
            }
        }else {
            sender.sendMessage("Only for Player");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> completion = null;
        // Only the first argument gets suggestions. For any later one the method returns null, so
        // Bukkit falls back to its default completion of online player names.
        if (args.length==1){
            completion = Arrays.asList("withdraw","deposit");
            // The prefix checks are case-sensitive and look only at the first letter. A start of w
            // gives only withdraw and d gives only deposit, so wz still suggests withdraw. Any
            // other start, such as x or W, keeps both.
            if (args[0].startsWith("w")) {
                completion = Arrays.asList("withdraw");
            }
            if (args[0].startsWith("d")) {
                completion = Arrays.asList("deposit");
            }

        }
        return completion;
    }
}
