/*
 * Answers the balance command, for players only. With no arguments it shows the sender's own
 * balance, and with one it shows the balance of the named online player. Any other count is an
 * unknown argument. Each branch checks its own permission, and currencyapi.* stands in for either
 * one. Balances are read through the plugin's shared CurrencyAPI instance.
 */
package de.valrovio.currencyapi.spigot.command;

import de.valrovio.currencyapi.spigot.SpigotCurrency;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class balanceCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if(args.length == 0) {
               if(player.hasPermission("currencyapi.balance") || player.hasPermission("currencyapi.*")) {
                   double balance = SpigotCurrency.getInstance().getCurrencyAPI().getBalance(player.getUniqueId());
                   player.sendMessage("§aYour current balance is §c" + balance);
               }else {
                   player.sendMessage("§cYou have no permission to do that!");
               }
            }else if(args.length == 1) {
                if(player.hasPermission("currencyapi.balance.others") || player.hasPermission("currencyapi.*")) {
                    String target = args[0];
                    // The name must match a player online on this server. The reply echoes the
                    // name as typed, not the found player's name.
                    if (Bukkit.getPlayer(target) != null) {
                        UUID uuid = Bukkit.getPlayer(target).getUniqueId();
                        double balance = SpigotCurrency.getInstance().getCurrencyAPI().getBalance(uuid);
                        player.sendMessage("§aThe player §c" + target + " §ahas a balance of §c" + balance);
                    }else {
                        player.sendMessage("§cThis player is not online!");
                    }
                }else {
                    player.sendMessage("§cYou have no permission to do that!");
                }
            }else {
                player.sendMessage("§cThis argument is unknown!");
            }
        } else {
            sender.sendMessage("Only for Player!");
        }

        // Returning true on every path keeps Bukkit from sending the command's usage text.
        return true;
    }
}
