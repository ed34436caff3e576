/*
 * Handles the balance command for players only. With no argument it reports the sender's own
 * balance; with one argument it reports the balance of an online player named by that argument.
 * Each case has its own permission, and currencyapi.* grants both. The value comes from
 * CurrencyAPI.getBalance by UUID, and any other argument count is rejected as unknown.
 */
package de.valrovio.currencyapi.bungee.command;

import de.valrovio.currencyapi.bungee.BungeeCurrency;

import java.util.UUID;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class balanceCommand extends Command {

    public balanceCommand(String name) {
        super(name);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (sender instanceof ProxiedPlayer) {
            ProxiedPlayer player = (ProxiedPlayer) sender;
            if (args.length == 0) {
                if (player.hasPermission("currencyapi.balance") || player.hasPermission("currencyapi.*")) {
                    double balance = BungeeCurrency.getInstance().getCurrencyAPI().getBalance(player.getUniqueId());
                    player.sendMessage(new TextComponent("§aYour current balance is §c" + balance));
                } else {
                    player.sendMessage(new TextComponent("§cYou have no permission to do that!"));
                }
            } else if (args.length == 1) {
                if (player.hasPermission("currencyapi.balance.others") || player.hasPermission("currencyapi.*")) {
                    String target = args[0];
                    // The named player must be connected to this proxy, since getPlayer returns
                    // null for anyone not online.
                    if (ProxyServer.getInstance().getPlayer(target) != null) {
                        // The player is looked up a second time after the null check, and the
                        // reply shows the name exactly as typed rather than the player's own name.
                        UUID uuid = ProxyServer.getInstance().getPlayer(target).getUniqueId();
                        double balance = BungeeCurrency.getInstance().getCurrencyAPI().getBalance(uuid);
                        player.sendMessage(new TextComponent("§aThe player §c" + target + " §ahas a balance of §c" + balance));
                    } else {
                        player.sendMessage(new TextComponent("§cThis player is not online!"));
                    }
                } else {
                    player.sendMessage(new TextComponent("§cYou have no permission to do that!"));
                }
            } else {
                player.sendMessage(new TextComponent("§cThis argument is unknown!"));
            }
        } else {
            // Console and other non-player senders get a plain string reply.
            sender.sendMessage("Only for Player!");
        }
    }
}
