/*
 * Hands out the shared config cache: the first call looks up the bean named stConfigCache from the
 * application context and keeps it in a static field for later calls.
 */
package cn.com.evnovel.tsaip.register.util;

import cn.com.evnovel.inas.service.ApplicationContextProvider;

public class ConfigControl {

	private static Object obj = null;

	public static IConfigCache getStConfigCache(){

		if(obj == null){
			obj = ApplicationContextProvider.getBean("stConfigCache");
		}

		return (IConfigCache) obj;
	}

}
