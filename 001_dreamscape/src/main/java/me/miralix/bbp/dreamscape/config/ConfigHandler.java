/*
 * Reads teleport, dream-world and nightmare settings once, at construction, into fields. Each
 * missing key falls back to a built-in default. After that, the getters and setters work only on
 * these fields. The setters never write to the YAML object, so their changes are not saved. World
 * types are kept upper-case so callers can pass them to World.Environment.valueOf.
 */
package me.miralix.bbp.dreamscape.config;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigHandler {
	private YamlConfiguration config;
	private int teledelay;
	private double telechance;
	private boolean dreamenabled;
	private String dreamworldname;
	private String dreamworldtype;
	private int dreamduration;
	private boolean godmode;
	
	private boolean nightenabled;
	private String nightworldname;
	private String nightworldtype;
	private int nightduration;
	private boolean nightnight;
	private boolean nightthunder;
	private boolean nightstorm;
	
	public ConfigHandler(YamlConfiguration config){
    	// This is set before the reads, so a later save also writes values from the
    	// configuration's defaults section.
    	config.options().copyDefaults(true);
    	this.config = config;
    	
		// Each read falls back to its second argument when the key is missing. For example, chance
		// becomes 0.75 when teleporting.chance is absent.
		teledelay = this.config.getInt("teleporting.delay", 3); 
		telechance = this.config.getDouble("teleporting.chance", 0.75);
		
		dreamenabled = this.config.getBoolean("dreamworld.enabled", true);
		dreamworldname = this.config.getString("dreamworld.name", "dreamworld");
		// The type is upper-cased, so "skylands" is stored as "SKYLANDS".
		dreamworldtype = this.config.getString("dreamworld.type", "skylands").toUpperCase();
		dreamduration = this.config.getInt("dreamworld.duration", 1);
		godmode = this.config.getBoolean("dreamworld.godmode", true);
			
		nightenabled = this.config.getBoolean("nightmare.enabled", true);
		nightworldname = this.config.getString("nightmare.name", "nightmare");
		nightworldtype = this.config.getString("nightmare.type", "normal").toUpperCase();
		// The player listener treats this as minutes. The default 1 becomes 1200 ticks of thunder.
		nightduration = this.config.getInt("nightmare.duration", 1);
		nightnight = this.config.getBoolean("nightmare.night", true);
		nightthunder = this.config.getBoolean("nightmare.thunder", true);
		nightstorm = this.config.getBoolean("nightmare.storm", true);
    }

	public String getDreamWorldName(){
		return dreamworldname;
	}
	
	public void setDreamWorldName(String worldname){
		dreamworldname = worldname;
	}
	
	public String getDreamWorldType(){
		return dreamworldtype;
	}
	
	/**
	 * The value is upper-cased like the constructor's, so the getter stays in the form the world
	 * creation expects.
	 */
	public void setDreamWorldType(String worldtype){
		dreamworldtype = worldtype.toUpperCase();
	}
	
	public int getDreamDuration(){
		return dreamduration;
	}
	
	public void setDreamDuration(int duration){
		dreamduration = duration;
	}
	
	public String getNightWorldName(){
		return nightworldname;
	}
	
	public void setNightWorldName(String worldname){
		nightworldname = worldname;
	}
	
	public String getNightWorldType(){
		return nightworldtype;
	}
	
	/**
	 * The value is upper-cased for the same reason as the dream world type.
	 */
	public void setNightWorldType(String worldtype){
		nightworldtype = worldtype.toUpperCase();
	}
	
	public int getNightDuration(){
		return nightduration;
	}
	
	public void setNightDuration(int duration){
		nightduration = duration;
	}
	
	/**
	 * When true, the listener sets the nightmare world's time to 14000 on each nightmare teleport.
	 */
	public boolean getNightNight(){
		return nightnight;
	}
	
	public void setNightAlwaysNight(boolean alwaysNight){
		nightnight = alwaysNight;
	}
	
	public boolean getNightThunder(){
		return nightthunder;
	}
	
	public void setNightThunder(boolean thunder){
		nightthunder = thunder;
	}
	
	public boolean getNightStorm(){
		return nightstorm;
	}
	
	public void setNightStorm(boolean storm){
		nightstorm = storm;
	}
    
    public int getDelay(){
    	return teledelay;
    }
    
    public void setDelay(int delay){
    	teledelay = delay;
    }
    
    /**
     * The listener compares this with Math.random(), so 0.75 intercepts about three of every four
     * bed entries. A value of 0 never intercepts one, and 1 or more intercepts every one.
     */
    public double getChance(){
    	return telechance;
    }
    
    public void setChance(double chance){
    	telechance = chance;
    }	
	
	/**
	 * The world is chosen by number: 1 is the dream world and 2 the nightmare. Any other value,
	 * such as 0 or 3, returns false.
	 */
	public boolean isEnabled(int i){
		switch(i){
		case 1:
			return dreamenabled;
		case 2:
			return nightenabled;
		default:
			return false;
		}
	}
	
	public void setGodmode(boolean godmode){
		this.godmode = godmode;
	}

	public boolean isGodmode(){
		return godmode;
	}
}
