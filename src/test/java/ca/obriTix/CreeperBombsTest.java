/*
 * Drives the Creeper Bombs plug-in end to end through the stub server's console and checks the
 * printed log. Each test writes or deletes config.txt, then feeds console lines such as join,
 * give, sneak, click, craft, wait and slash commands on standard input. run swaps System.in and
 * System.out around one Server.main call, so each call is one full start and stop of the server.
 * The config file stays on disk between runs, so a run given no config reads what the run before
 * it wrote.
 */
package ca.obriTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.Test;

public class CreeperBombsTest {
	/**
	 * Relative to the working directory, which is where the stub loader creates the plugins
	 * folder.
	 */
	private static final Path CONFIG = Paths.get("plugins/CreeperBombs/config.txt");
	/**
	 * Matches how the stub ItemStack prints the bomb after its amount, so "G has 2 "+BOMB checks
	 * the type, the name and the count together.
	 */
	private static final String BOMB = "FIREBALL named "+ChatColor.DARK_GREEN+"Creeper Bomb";
	private static final String NO_CHANGE = ChatColor.RED+"You cannot change Creeper Bomb settings.";
	
	// Writes config.txt where given, then runs the stand-in server's console on these lines
	private static String run(String config, String... lines) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		// With null the file on disk is left as it is, so this run reads whatever the last run
		// wrote.
		if(config != null)
			Files.write(CONFIG, config.getBytes());
		// Server.main reads until "stop" or the end of input; there is no stop line here, so input
		// ends after the last line, the loop exits and onDisable runs.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try{
			Server.main(new String[0]);
		}finally{
			// Restored even if main throws, so later output goes to the real console again.
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}
	
	private static int count(String out, String text){
		// Limit -1 keeps trailing empty pieces, so there is one more piece than there are matches:
		// "xAxA" split on "A" gives "x", "x", "", and 3-1 = 2. Pattern.quote makes [ and other
		// regex characters literal.
		return out.split(Pattern.quote(text), -1).length - 1;
	}
	
	private static void assertHas(String out, String... texts){
		// The missing text becomes the failure message.
		for(String text: texts)
			assertTrue(text, out.contains(text));
	}
	
	@Test
	public void firstStartWritesDefaultsAndChangesSurviveARestart() throws Exception {
		Files.deleteIfExists(CONFIG);
		// No config file exists on first start, so the defaults (power 10.0) are written; the
		// admin then sets power 2.5 and charged true.
		assertHas(run(null, "join A cb.admin", "A /cb power", "A /cb power 2.5", "A /cb charged true"), "Creating new file", "power is 10.0");
		// Booleans are stored as 0 or 1, so charged true is expected as charged:1.
		assertHas(String.join("\n", Files.readAllLines(CONFIG)), "lightning:0", "power:2.5", "charged:1", "craftable:");
		// This second start gets no config argument, so it must read the values the first run
		// saved.
		assertHas(run(null, "join A", "A /cb power", "A /cb charged"), "power is 2.5", "charge is currently enabled.");
	}
	
	@Test
	public void unparsablePowerGives10AndUnknownKeysAreIgnored() throws Exception {
		// An unreadable power is expected to fall back to 10.0, and an unknown key must not stop
		// the read, since lightning:1 after it still takes effect.
		assertHas(run("power:abc\nfoo:bar\nlightning:1", "join A", "A /cb power", "A /cb lightning"), "power is 10.0", "strike is currently enabled.");
	}
	
	@Test
	public void recipeIsAddedOnlyWhenCraftable() throws Exception {
		// The grid is read row by row: sulphur corners, cactus edges and TNT in the centre.
		String grid = "craft SULPHUR CACTUS SULPHUR CACTUS TNT CACTUS SULPHUR CACTUS SULPHUR";
		assertHas(run("craftable:1", grid), "crafted 1 "+BOMB);
		assertHas(run("craftable:0", grid), "crafted nothing");
	}
	
	@Test
	public void bannerAndHelpFollowPermissions() throws Exception {
		// A has no permissions; H has cb.? and cb.give. The labels differ in case, which the
		// stub's getCommand ignores.
		String out = run("", "join A", "join H cb.? cb.give", "A /CreeperBombs", "A /cb help", "H /CB", "H /cb help", "H /cb boom");
		assertFalse(out.contains("[A] Do "));
		assertHas(out, "[H] Do ", "[A] "+ChatColor.RED+"YOU GET NO HELP!", "[H] "+ChatColor.GOLD+"/CreeperBombs give: ", "[H] /cb [help|");
		// H lacks cb.admin, so the help must leave out the setting lines.
		assertFalse(out.contains("lightning <true|false>"));
	}
	
	@Test
	public void giveAddsABomb() throws Exception {
		// Two gives join into one stack of 2. The stub console holds every permission, yet it is
		// still refused a bomb.
		assertHas(run("", "join G cb.give", "G /cb give", "G /cb give", "console /cb give"), "G has 2 "+BOMB, "[console] "+ChatColor.RED+"You cannot create");
	}
	
	@Test
	public void settingsAreShownToAnyoneAndChangedByAdmins() throws Exception {
		// A has no permissions yet reads the values Op has just changed.
		String out = run("lightning:0", "join A", "join Op cb.admin", "Op /cb lightning true", "A /cb lightning", "Op /cb power 2.5", "A /cb power");
		assertHas(out, "[A] "+ChatColor.GREEN+"Lightning strike is currently enabled.", "[A] "+ChatColor.GREEN+"Current explosion power is 2.5");
	}
	
	@Test
	public void changesNeedCbAdminAndExactValues() throws Exception {
		// A holds cb.give but not cb.admin, so all three of its changes are refused. Op is refused
		// give for lack of cb.give, "True" because only exact true/false is accepted, and "x"
		// because it is not a number.
		String out = run("", "join A cb.give", "join Op cb.admin", "A /cb lightning true", "A /cb charged true", "A /cb power 3",
				"Op /cb give", "Op /cb charged True", "Op /cb power x");
		assertEquals(3, count(out, "[A] "+NO_CHANGE));
		assertHas(out, "[Op] "+ChatColor.RED+"You cannot create", "[Op] "+ChatColor.RED+"Please put either", "[Op] "+ChatColor.RED+"Please enter a floating");
	}
	
	@Test
	public void sneakingClickDetonatesTheHolder() throws Exception {
		// Both clicks are cancelled, but only the one made while sneaking spawns a creeper, at A's
		// own spot (the first to join, so x is 0).
		String out = run("lightning:1\ncharged:1", "join A cb.give", "A /cb give", "click A", "sneak A", "click A");
		assertEquals(2, count(out, "PlayerInteractEvent cancelled"));
		assertEquals(1, count(out, "spawned"));
		assertHas(out, "CREEPER spawned at (0.0, 64.0, 0.0)", "Creeper AI false", "Creeper powered true", "sound ENTITY_CREEPER_PRIMED",
				"A gets INVISIBILITY", "A gets BLINDNESS", "lightning at", "A holds 1 "+BOMB);
	}
	
	@Test
	public void clickOnAnotherPlayerDetonatesThemAndUsesOneBomb() throws Exception {
		// B joined second, so stands at x 10. A gives twice and detonates once, so 1 bomb is left
		// and A gets no effects.
		String out = run("", "join A cb.give", "join B", "A /cb give", "A /cb give", "click A B");
		assertHas(out, "CREEPER spawned at (10.0, 64.0, 0.0)", "B gets INVISIBILITY", "A holds 1 "+BOMB);
		assertFalse(out.contains("A gets"));
	}
	
	@Test
	public void sneakingClickOnAnotherDetonatesTheClickerAndQuitPlayersDoNotExplode() throws Exception {
		// While A sneaks, the click on B detonates A instead. A quits before the 1600 ms wait, so
		// the creeper is removed with no explosion.
		String out = run("", "join A cb.give", "join B", "A /cb give", "sneak A", "click A B", "quit A", "wait 1600");
		assertHas(out, "A gets INVISIBILITY", "A holds 1 "+BOMB);
		assertFalse(out.contains("B gets"));
		assertFalse(out.contains("explosion"));
		assertHas(out, "Creeper removed");
	}
	
	@Test
	public void bombExplodesAfter1500ms() throws Exception {
		// Two sneaking clicks spawn two creepers. The waits of 1000 then 600 ms straddle the 1500
		// ms fuse, so the explosion must show only after the second wait starts.
		String out = run("power:2.5", "join A cb.give", "A /cb give", "sneak A", "click A", "click A", "wait 1000", "wait 600");
		// Everything from the echo of the second wait onward.
		String late = out.substring(out.indexOf("> wait 600"));
		assertTrue(late.contains("explosion") && !out.substring(0, out.indexOf("> wait 600")).contains("explosion"));
		// Both creepers must be removed, the one left from the first click included.
		assertEquals(2, count(out, "Creeper removed"));
		assertHas(late, "Creeper removed at (0.0, 64.0, 0.0)", "A loses INVISIBILITY", "A loses BLINDNESS",
				"explosion at (0.0, 64.0, 0.0) power 2.5 fire false break blocks false", "A health 0.0");
	}
}
