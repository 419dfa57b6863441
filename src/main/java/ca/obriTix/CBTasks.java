package ca.obriTix;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class CBTasks implements Runnable {

	@Override
	public void run() {
		
		Collection<? extends Player> users = CBMain.server.getOnlinePlayers(); //Where online players are saved
		Iterator<Map.Entry<Player,Long>> iterator = CBMain.timer.entrySet().iterator(); //Iterator allows removal while looping
		while(iterator.hasNext()){
			Map.Entry<Player,Long> entry = iterator.next();
			Player player = entry.getKey();
			
			// This runs for every timer entry, online or not.
			CBMain.creepers.get(player).teleport(player); //Keep creeper at the player
			if(users.stream().anyMatch(p -> {
				return p == player;//Is this player online?
			})){
				long now = System.currentTimeMillis();
				// The bomb goes off after more than 1500 ms. For example, a bomb started at 1000
				// explodes on the first run at 2501 or later.
				if((now - entry.getValue()) > 1500){//EXPLODE!!!
					CBMain.creepers.remove(player).remove(); //Remove creepers
					iterator.remove(); //Remove timers
					// This also clears the invisibility and blindness from detonate.
					for(PotionEffect effect: player.getActivePotionEffects()) {
						player.removePotionEffect(effect.getType());
					}
					Location location = player.getLocation(); //Explode at the player
					// The explosion sets no fire and breaks no blocks.
					player.getWorld().createExplosion(location.getX(), location.getY(), location.getZ(), CBMain.power, false, false);
					player.setHealth(0); //Death
				}
			}else{//Player left: drop the bomb
				CBMain.creepers.remove(player).remove();
				iterator.remove();
			}
			
		}
	}

}
