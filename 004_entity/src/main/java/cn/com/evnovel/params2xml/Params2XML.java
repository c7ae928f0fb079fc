package cn.com.evnovel.params2xml;

/**
 * Entry class of the params2xml library (parameters to the ESB header XML); its class loader
 * finds the library's resources, such as characterEncoding.properties.
 */
public class Params2XML {

	/**
	 * Never instantiated; only the class and its loader are used.
	 */
	private Params2XML() {
	}

}
