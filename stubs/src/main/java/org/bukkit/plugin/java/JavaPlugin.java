// Stands in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final Map<String,Command> commands = new HashMap<>();
	private Server server;
	private File dataFolder;
	
	// The host's loader: creates the main class of plugin.yml, hands it the server, its data
	// folder and its commands, and enables it
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(Server server) throws ReflectiveOperationException {
		Map<String,Object> description = new Yaml().load(JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		// The server's plugins folder is there before any plug-in loads
		new File("plugins").mkdir();
		plugin.dataFolder = new File("plugins", (String) description.get("name"));
		((Map<String,Map<String,String>>) description.get("commands")).forEach((name, command) ->
				plugin.commands.put(name.toLowerCase(), new Command(command.get("usage"))));
		plugin.onEnable();
		return plugin;
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public Server getServer(){ return server; }
	public File getDataFolder(){ return dataFolder; }
	
	// Case ignored, as /cb and /CB find the same command
	public Command getCommand(String name){
		return commands.get(name.toLowerCase());
	}
}
