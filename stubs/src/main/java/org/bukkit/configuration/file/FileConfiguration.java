// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** YAML values by dotted path; a path this file lacks is looked up in the defaults. */
public abstract class FileConfiguration {
	private final Object root;
	private final FileConfiguration defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	protected FileConfiguration(InputStream yaml, FileConfiguration defaults) {
		this.root = yaml == null ? null : new Yaml().load(yaml);
		this.defaults = defaults;
	}

	private Object getOwn(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public Object get(String path) {
		Object value = getOwn(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) {
			for (Object value : (List<?>) get(path)) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** Looks in the defaults too only while options().copyDefaults() is on. */
	public boolean isSet(String path) {
		return (options.copyDefaults() ? get(path) : getOwn(path)) != null;
	}

	public FileConfigurationOptions options() {
		return options;
	}
}
