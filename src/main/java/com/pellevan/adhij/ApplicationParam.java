package com.pellevan.adhij;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Provides access to the application parameters read from the property file.
 */
public class ApplicationParam {

	/**
	 * The application parameters, loaded lazily
	 */
	private static Properties properties = null;
	public static final String DATA_SOURCE = "dataSource";
	public static final String JDBC_DRIVER = "jdbcDriver";
	public static final String CONNECTION_URL = "connectionURL";
	public static final String DB_USER = "dbUser";
	public static final String DB_PASSWORD = "dbPassword";
	public static final String PROPERTY_FILE = "ApplicationParam.properties";
	
	/**
	 * Loads the file only once. Properties is set only after a full read, so a failed read throws
	 * and is tried again on the next call.
	 */
	public static void load(){
        if(properties==null){
        	// The file is looked up through the system class loader's class path.
        	InputStream is = ClassLoader.getSystemResourceAsStream(PROPERTY_FILE);
        	Properties loaded = new Properties();
        	try {
				loaded.load(is);
				is.close();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
        	properties = loaded;
        }
	}
	
	/**
	 * Returns null when the key is not in the file.
	 */
	public static Object getValue(String key){
		load();
		return properties.get(key);
	}
}
