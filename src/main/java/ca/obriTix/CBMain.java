/*
 * Plugin entry point. onEnable creates the shared maps, loads the settings from config.txt in the
 * data folder (or writes defaults if it is missing), registers the command executor under two
 * names, the event listener and a repeating CBTasks run, and adds the bomb recipe only when
 * craftable is set. onDisable writes the current settings back in the same key:value format, one
 * per line, so changes made by commands last across restarts. The static fields are the state
 * shared by every class, so onEnable must set them before any command, event or task uses them.
 */
package ca.obriTix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class CBMain extends JavaPlugin {
	
	/**
	 * timer and creepers are keyed by the same players. CBTasks expects a creepers entry for every
	 * timer entry.
	 */
	public static Map<Player,Long> timer;//Map player to time
	public static Map<Player,LivingEntity> creepers;//Map player to creepers
	public static Server server;//Server instance
	public static boolean lightning;//Lightning enabled
	public static boolean charged;//Creeper charged
	public static boolean craftable;//Recipe craftable
	public static float power;//Explosion power
	
	@Override
	public void onEnable(){
		
		timer = new HashMap<Player,Long>();
		creepers = new HashMap<Player,LivingEntity>();
		server = getServer();
		File folder = getDataFolder();
		if(!folder.exists())
			folder.mkdir();
		
		File saveTo = new File(folder, "config.txt");
		// A new config writes the defaults and sets the fields to match. craftable keeps false, so
		// the recipe is not added.
		if(!saveTo.exists()){//Setup Config
			try{
				System.out.println("[CreeperBombs] Config does not exist! Creating new file");
				saveTo.createNewFile();
				// Append mode is harmless here because the file was just created empty.
				FileWriter fw = new FileWriter(saveTo, true);
				PrintWriter pw = new PrintWriter(fw);
				pw.println("lightning:0");
				pw.println("power:10");
				pw.println("charged:0");
				lightning = false;
				power = 10;
				charged = false;
				pw.flush();
				pw.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}else{//Read Data
			try{
				System.out.println("[CreeperBombs] Reading from Config");
				BufferedReader read = new BufferedReader(new FileReader(saveTo));
				
				String line;
				
				// Each line is read as key:value. Keys the code does not know are skipped, and if
				// a key appears twice the later line wins.
				while((line = read.readLine()) != null){
					String[] raw = line.split(":");
					// Only "1" means true. For example, "lightning:true" sets lightning to false.
					if(raw[0].equals("lightning"))
						lightning = (raw[1].equals("1"))? true:false;
					if(raw[0].equals("charged"))
						charged = (raw[1].equals("1"))? true:false;
					if(raw[0].equals("craftable"))
						craftable = (raw[1].equals("1"))? true:false;
					if(raw[0].equals("power"))
						try{
							power = Float.parseFloat(raw[1]);
						}catch(NumberFormatException e){
							// An unparseable value such as "power:abc" falls back to a power of
							// 10.
							power = 10;
						}
				}
				
				read.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		
		// Both command names share the same handling, so /CB works the same as /CreeperBombs.
		getCommand("CreeperBombs").setExecutor(new CBCommands());
		getCommand("CB").setExecutor(new CBCommands());
		getServer().getPluginManager().registerEvents(new CBEvents(), this);
		// CBTasks runs on the main server thread, which is where the countdowns and explosions for
		// the timer and creepers entries happen.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new CBTasks(), 0L, 0L);//Main loop
		
		ItemStack ObriTix = new ItemStack(Material.FIREBALL);
		ItemMeta tempMeta = ObriTix.getItemMeta();
		tempMeta.setDisplayName(ChatColor.DARK_GREEN+"Creeper Bomb");
		ObriTix.setItemMeta(tempMeta);
		
		// The recipe places TNT in the center, cactus on the four edges and sulphur in the
		// corners. It yields the same named item that CBCommands gives out, so CBEvents treats it
		// as a bomb.
		ShapedRecipe bombRecipe = new ShapedRecipe(new NamespacedKey(this, "Creeper Bombs"), ObriTix);
		bombRecipe.shape("*%*", "%B%", "*%*");
		bombRecipe.setIngredient('%', Material.CACTUS);
		bombRecipe.setIngredient('*', Material.SULPHUR);
		bombRecipe.setIngredient('B', Material.TNT);
		
		if(craftable)
			getServer().addRecipe(bombRecipe);
		
	}
	
	@Override
	public void onDisable(){
		File dataFolder = getDataFolder();
		File saveTo = new File(dataFolder, "config.txt");
		try{
			System.out.println("[CreeperBombs] Writing to Config");
			// Without append mode the file is truncated, so only the four settings below remain in
			// it.
			FileWriter fw = new FileWriter(saveTo);
			PrintWriter pw = new PrintWriter(fw);
			// Booleans are written as 1 or 0 to match the reader in onEnable. Power is printed as
			// a float such as "10.0", which parseFloat reads back.
			pw.println("lightning:"+(lightning? 1:0));
			pw.println("power:"+power);
			pw.println("charged:"+(charged? 1:0));
			pw.println("craftable:"+(craftable? 1:0));
			pw.flush();
			pw.close();
		}catch(IOException e){
			e.printStackTrace();
		}
	}
}
