/*
 * Process-wide counter raised by incr and zeroed about once a second by the thread that the static
 * initializer starts when the class loads.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.dto;

public class BingFaShu {

    private static int count = 0;

    static {
        BingFaGuiLingThread bfgt = new BingFaGuiLingThread();
        bfgt.start();
    }

    public synchronized static void incr() {
        count++;
    }

    public static void guiling() {
        count = 0;
    }

    public static int getCount() {
        return count;
    }
	
}
