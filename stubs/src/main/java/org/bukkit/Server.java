// Stands in for the Bukkit server API: the host that loads the plug-in, and its console (main).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Runs as a console loop hosting one plug-in, whereas Bukkit's Server is an interface and has
 * built-in commands.
 */
public class Server {
	private final Map<String,Player> players = new LinkedHashMap<>();
	private final List<ShapedRecipe> recipes = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private JavaPlugin plugin;
	// The server's own console holds every permission
	private final CommandSender console = new CommandSender(){
		public void sendMessage(String message){ System.out.println("[console] "+message); }
		public boolean hasPermission(String permission){ return true; }
	};
	
	public Collection<Player> getOnlinePlayers(){ return players.values(); }
	public PluginManager getPluginManager(){ return pluginManager; }
	public BukkitScheduler getScheduler(){ return scheduler; }
	
	public void addRecipe(ShapedRecipe recipe){
		recipes.add(recipe);
	}
	
	/**
	 * Only the plug-in's own commands are found, and nothing is returned, unlike Bukkit's boolean
	 * dispatchCommand.
	 */
	public void dispatchCommand(CommandSender sender, String line){
		String[] words = line.split(" ");
		Command command = plugin.getCommand(words[0]);
		if(command == null)
			sender.sendMessage("Unknown command.");
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
	// A click on another player fires the entity event for each hand, then the plain one
	private void click(Player player, Player other) throws ReflectiveOperationException {
		if(other != null){
			pluginManager.callEvent(new PlayerInteractEntityEvent(player, other, EquipmentSlot.HAND));
			pluginManager.callEvent(new PlayerInteractEntityEvent(player, other, EquipmentSlot.OFF_HAND));
		}
		pluginManager.callEvent(new PlayerInteractEvent(player, player.getInventory().getItemInMainHand()));
		System.out.println(player.getName()+" holds "+Objects.toString(player.getInventory().getItemInMainHand(), "nothing"));
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.plugin = JavaPlugin.load(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null && !line.equals("stop")){
			System.out.println("> "+line);
			String[] words = line.split(" ");
			Player player = server.players.get(words.length > 1? words[1]:"");
			switch(words[0]){
			case "join":
				// Spawn points are fixed by join order, x = 10 times the number online (first 0,
				// next 10), not the world spawn or saved position Bukkit uses.
				server.players.put(words[1], new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)),
						server.world, new Location(10*server.players.size(), 64, 0)));
				break;
			case "quit":
				server.players.remove(words[1]);
				break;
			case "sneak":
				player.setSneaking(!player.isSneaking());
				break;
			case "click":
				server.click(player, words.length > 2? server.players.get(words[2]):null);
				break;
			case "craft":
				Material[] grid = new Material[9];
				for(int i = 0; i < 9; i++)
					grid[i] = Material.valueOf(words[i+1]);
				System.out.println("crafted "+server.recipes.stream().map(r -> r.craft(grid)).filter(Objects::nonNull).findFirst().map(Object::toString).orElse("nothing"));
				break;
			case "wait":
				// A tick every 50 ms
				for(long end = System.currentTimeMillis()+Long.parseLong(words[1]); System.currentTimeMillis() < end;){
					Thread.sleep(50);
					server.scheduler.tick();
				}
				break;
			default:
				server.dispatchCommand(words[0].equals("console")? server.console:server.players.get(words[0]), line.substring(words[0].length()+2));
			}
		}
		server.plugin.onDisable();
	}
}
