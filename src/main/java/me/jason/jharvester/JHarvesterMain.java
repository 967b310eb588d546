/*
 * Plugin entry point: on enable it stores itself for getInstance, registers six event listeners
 * and the hh command, writes the default config if none exists, and looks up a Vault economy
 * provider for the static economy field that planting charges go through. The plugin disables
 * itself when no economy is found, after registration has already run.
 */
package me.jason.jharvester;

import me.jason.jharvester.commands.JHarvesterCommand;
import me.jason.jharvester.events.harvesterhoe.BlockBreak;
import me.jason.jharvester.events.harvesterhoe.ChangedType;
import me.jason.jharvester.events.harvesterhoe.CollectBreak;
import me.jason.jharvester.events.harvesterhoe.PlantPlace;
import me.jason.jharvester.events.harvesterhoe.SellBreak;
import me.jason.jharvester.events.sellwand.ChestClick;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class JHarvesterMain extends JavaPlugin {
	private static JHarvesterMain instance;
	/**
	 * Null until setupEconomy finds a provider; read statically by the planting listener to
	 * withdraw buy prices.
	 */
	public static Economy economy = null;

	@Override
	public void onEnable() {		
		instance = this;
		setupEconomy();
		registerEvents();
		registerCommands();
		
		// saveDefaultConfig writes the bundled config.yml only when no config file exists yet.
		getConfig().options().copyDefaults(true);
		
		saveDefaultConfig();
		if (!setupEconomy()) {
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		
	}
	
	public void registerEvents() {
		Bukkit.getPluginManager().registerEvents(new BlockBreak(this), this);
		Bukkit.getPluginManager().registerEvents(new CollectBreak(this), this);
		Bukkit.getPluginManager().registerEvents(new SellBreak(this), this);
		Bukkit.getPluginManager().registerEvents(new ChangedType(this), this);
		Bukkit.getPluginManager().registerEvents(new PlantPlace(this), this);
		Bukkit.getPluginManager().registerEvents(new ChestClick(this), this);
	}
	
	public void registerCommands() {
		getCommand("hh").setExecutor(new JHarvesterCommand());
	}
	
	/**
	 * True only when the Vault plugin is loaded and a non-null Economy provider is registered;
	 * sets economy as a side effect.
	 */
	private boolean setupEconomy() {
		 if (getServer().getPluginManager().getPlugin("Vault") == null) {
			 System.out.println("[JHarvester] You don't have vault in your plugins folder.");
			 return false;
		 }
	        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		 if (rsp == null) {
			 System.out.println("[JHarvester] No economy plugin found. (Essentials, IConomy etc)");
			 return false;
		 }
	        economy = rsp.getProvider();
	        return economy != null;
    }
	
	public static JHarvesterMain getInstance() {
		return instance;
	}

}
