/*
 * Endless loop that resets the shared BingFaShu counter to zero and then sleeps about one second;
 * a failed sleep is logged and the loop continues.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.dto;

import org.apache.log4j.Logger;

public class BingFaGuiLingThread extends Thread {
	
	private static Logger log = Logger.getLogger(BingFaGuiLingThread.class);

    @Override
    public void run() {
        while (true) {
            BingFaShu.guiling();
            try {
                sleep(1000);
            } catch (Exception e) {
            	log.error("bingfaguiling error!");
            }
        }
    }

}
