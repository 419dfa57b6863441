package ca.obriTix;

import org.bukkit.Sound;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CBApi {
	public static void detonate(Player user) {
		// The creeper stands in for the hidden player; its entries in creepers and timer are removed
		// by CBTasks once the 1500 ms countdown passes or the player leaves.
		Creeper creeper = (Creeper) user.getWorld().spawnEntity(user.getLocation(), EntityType.CREEPER); //Has to be creeper
		creeper.setAI(false); //We need this creature to stay in one place
		creeper.setPowered(CBMain.charged);
		if(CBMain.creepers.containsKey(user)) //A second detonation replaces the first creeper
			CBMain.creepers.get(user).remove();
		CBMain.creepers.put(user, creeper); //Map player to creeper
		CBMain.timer.put(user, System.currentTimeMillis()); //Start countdown
		user.getWorld().playSound(user.getLocation(), Sound.ENTITY_CREEPER_PRIMED, 1, 1);//Creeper fuse
		// Integer.MAX_VALUE keeps these effects until CBTasks clears every active effect at the
		// explosion.
		user.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, false, false), true);//Hide the player
		user.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1, false, false), true);
		if (CBMain.lightning) //Optional lightning effect
			user.getWorld().strikeLightningEffect(user.getLocation());
	}
}
