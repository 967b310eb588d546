// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit.material;

import org.bukkit.CropState;
import org.bukkit.Material;

public class Crops extends MaterialData {
	public Crops(Material type, byte data) {
		super(type, data);
	}

	public CropState getState() {
		return CropState.values()[getData()];
	}
}
