// Stand-in for the Bukkit API's YamlConfiguration: a YAML file's settings, over a set of defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private final YamlConfigurationOptions options = new YamlConfigurationOptions();

	/**
	 * A missing file holds nothing; defaults may be null.
	 */
	public YamlConfiguration(File file, InputStream defaults) throws IOException {
		values = file.exists() ? read(new FileInputStream(file)) : new LinkedHashMap<String, Object>();
		this.defaults = defaults != null ? read(defaults) : new LinkedHashMap<String, Object>();
	}

	private static Map<String, Object> read(InputStream stream) throws IOException {
		try (stream) {
			Map<String, Object> map = new Yaml().load(stream);
			return map != null ? map : new LinkedHashMap<String, Object>();
		}
	}

	public YamlConfigurationOptions options() {
		return options;
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults)
			copy(defaults, values);
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			new Yaml(dumper).dump(values, writer);
		}
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object own = to.putIfAbsent(entry.getKey(), entry.getValue());
			if (own instanceof Map && entry.getValue() instanceof Map)
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) own);
		}
	}

	/**
	 * A dotted path names a key inside a section, as "nightmare.duration"; a key the file lacks
	 * comes from the defaults.
	 */
	private Object get(String path) {
		Object value = find(values, path);
		// The typed getters fall back to the jar defaults before their def argument; Bukkit's
		// getInt(path, def) and the like return def whatever the root defaults hold.
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object section, String path) {
		for (String key : path.split("\\."))
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		return section;
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public double getDouble(String path, double def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value != null ? value.toString() : def;
	}
}
