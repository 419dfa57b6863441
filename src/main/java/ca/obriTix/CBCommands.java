/*
 * Handles the plugin's command: with no arguments it prints a banner, and otherwise it dispatches
 * on the first argument (case-insensitive) to help, give, lightning, charged or power. The setting
 * subcommands read and write the static fields on CBMain, which CBApi.detonate and CBTasks read at
 * the next detonation and which CBMain.onDisable saves to the config file. Viewing a setting needs
 * no permission, but changing one needs cb.admin. Returning false for an unknown subcommand lets
 * Bukkit show the command's usage text.
 */
package ca.obriTix;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CBCommands implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// A bare command prints the banner to anyone, so the args[0] checks below always have at
		// least one argument.
		if(args.length == 0){
			sender.sendMessage(ChatColor.YELLOW+"---"+ChatColor.RESET+" CreeperBombs "+ChatColor.YELLOW+"---");
			sender.sendMessage(ChatColor.BLUE+"Creeper Bombs"+ChatColor.RESET+" by "+ChatColor.RED+"Bombmaker");
			sender.sendMessage("Kill your enemies in style! And then make them kill their friends too!");
			sender.sendMessage("");
			// The help hint is shown only to senders who are allowed to see the help page.
			if(sender.hasPermission("cb.?"))
				sender.sendMessage("Do "+ChatColor.GOLD+"/CreeperBombs help"+ChatColor.RESET+" for all commands.");
			return true;
		}
		if(args[0].equalsIgnoreCase("help")){
			if(!sender.hasPermission("cb.?")){
				sender.sendMessage(ChatColor.RED+"YOU GET NO HELP!");
				return true;
			}
			sender.sendMessage(ChatColor.YELLOW+"---"+ChatColor.RESET+" CreeperBombs: Help "+ChatColor.YELLOW+"---");
			sender.sendMessage(ChatColor.GOLD+"/CreeperBombs: "+ChatColor.RESET+"Creeper Bombs!");
			sender.sendMessage(ChatColor.GOLD+"/CreeperBombs help: "+ChatColor.RESET+"This page.");
			// The help page lists only the lines the sender has permission for; each subcommand
			// still checks permission itself when it is run.
			if(sender.hasPermission("cb.give"))
				sender.sendMessage(ChatColor.GOLD+"/CreeperBombs give: "+ChatColor.RESET+"Gives you a Creeper Bomb!");
			if(sender.hasPermission("cb.admin"))
				sender.sendMessage(ChatColor.GOLD+"/CreeperBombs lightning <true|false>: "+ChatColor.RESET+"Modifies if lightning strikes.");
			if(sender.hasPermission("cb.admin"))
				sender.sendMessage(ChatColor.GOLD+"/CreeperBombs power <power>: "+ChatColor.RESET+"Modifies power of explosion.");
			if(sender.hasPermission("cb.admin"))
				sender.sendMessage(ChatColor.GOLD+"/CreeperBombs charged <true|false>: "+ChatColor.RESET+"Modifies if creeper is charged.");
			return true;
		}
		if(args[0].equalsIgnoreCase("give")){
			// The console has no inventory, so the give subcommand needs a Player sender as well
			// as the cb.give permission.
			if(!sender.hasPermission("cb.give") || !(sender instanceof Player)){
				sender.sendMessage(ChatColor.RED+"You cannot create Creeper Bombs.");
				return true;
			}
			
			// The bomb is recognized only by this display name, because CBEvents compares it
			// exactly against DARK_GREEN + "Creeper Bomb", so both strings must change together.
			ItemStack ObriTix = new ItemStack(Material.FIREBALL);
			ItemMeta tempMeta = ObriTix.getItemMeta();
			tempMeta.setDisplayName(ChatColor.DARK_GREEN+"Creeper Bomb");
			ObriTix.setItemMeta(tempMeta);
			
			((Player) sender).getInventory().addItem(ObriTix);
			sender.sendMessage(ChatColor.GREEN+"Creeper Bomb given."); return true;
		}
		if(args[0].equalsIgnoreCase("lightning")){
			// With no value given, the current state is reported; this needs no permission, so
			// anyone may check it.
			if(args.length == 1){
				sender.sendMessage(ChatColor.GREEN+"Lightning strike is currently "+(CBMain.lightning? "en":ChatColor.RED+"dis")+"abled."); return true;
			}
			if(!sender.hasPermission("cb.admin")){
				sender.sendMessage(ChatColor.RED+"You cannot change Creeper Bomb settings.");
				return true;
			}
			// The match is case-sensitive, so "True" or "1" falls through to the error message.
			if(args[1].equals("true")){
				CBMain.lightning = true; sender.sendMessage(ChatColor.GREEN+"Lightning strike has been enabled."); return true;
			}
			if(args[1].equals("false")){
				CBMain.lightning = false; sender.sendMessage(ChatColor.GREEN+"Lightning strike has been"+ChatColor.RED+" disabled."); return true;
			}
			sender.sendMessage(ChatColor.RED+"Please put either \"true\" or \"false\".");
			return true;
		}
		if(args[0].equalsIgnoreCase("charged")){
			if(args.length == 1){
				sender.sendMessage(ChatColor.GREEN+"Creeper charge is currently "+(CBMain.charged? "en":ChatColor.RED+"dis")+"abled."); return true;
			}
			if(!sender.hasPermission("cb.admin")){
				sender.sendMessage(ChatColor.RED+"You cannot change Creeper Bomb settings.");
				return true;
			}
			// Same pattern as lightning; the new value is read by CBApi.detonate when it spawns
			// each creeper.
			if(args[1].equals("true")){
				CBMain.charged = true; sender.sendMessage(ChatColor.GREEN+"Creeper charge has been enabled."); return true;
			}
			if(args[1].equals("false")){
				CBMain.charged = false; sender.sendMessage(ChatColor.GREEN+"Creeper charge has been"+ChatColor.RED+" disabled."); return true;
			}
			sender.sendMessage(ChatColor.RED+"Please put either \"true\" or \"false\".");
			return true;
		}
		if(args[0].equalsIgnoreCase("power")){
			if(args.length == 1){
				sender.sendMessage(ChatColor.GREEN+"Current explosion power is "+CBMain.power); return true;
			}
			if(!sender.hasPermission("cb.admin")){
				sender.sendMessage(ChatColor.RED+"You cannot change Creeper Bomb settings.");
				return true;
			}
			try{
				// For example, "4.5" sets power to 4.5. CBTasks passes this value to
				// createExplosion when a countdown ends.
				CBMain.power = Float.parseFloat(args[1]);
				sender.sendMessage(ChatColor.GREEN+"Explosion power changed to "+CBMain.power);
			}catch(NumberFormatException e){
				sender.sendMessage(ChatColor.RED+"Please enter a floating point number.");
			}
			return true;
		}
		// Reached only for an unrecognized first argument.
		return false;
	}
}
