/*
 * Single no-argument run() contract for a scheduled task body.
 */
package cn.com.evnovel.inas.biz.scheduler;

public  interface ITaskRunner {

    public void run();
}
