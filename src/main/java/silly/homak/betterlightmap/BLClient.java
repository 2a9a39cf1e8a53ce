package silly.homak.betterlightmap;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import silly.homak.betterlightmap.config.BLConfig;

public class BLClient implements ClientModInitializer {
	public static final String MOD_ID = "betterlightmap";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);


	@Override
	public void onInitializeClient() {
		// Load the saved file first, so later reads of BLConfig.instance() see the user's values.
		BLConfig.HANDLER.load();
		LOGGER.info("Hello Fabric world!");
	}

	/**
	 * Pairs MOD_ID with the given name; the config handler id is built this way.
	 */
	public static class_2960 id(String name) {
		return class_2960.method_60655(MOD_ID, name);
	}
}
