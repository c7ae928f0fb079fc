/*
 * Declares the counter store used for flux control. It covers per-service request counts and
 * throughput, addressed either by service code or by id, and platform-wide counts and throughput
 * under the CSB names. It also covers per-service, per-sender request recorders, and temp readings
 * with matching cleanup calls. Each counter offers get and set methods plus increment or decrement
 * methods that return a long.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.flux.dto.ServCounter;
import cn.com.evnovel.tsaip.esb.plugin.flux.dto.ServReqInfoRecorder;

public interface IFluxCtrlDao {

    public FluxCtlBean findServFluxCtlByServCode(String code);

    public long getServCount(String code);

    public long getServCount(long id);

    public long incrServCount(String code);

    public long incrServCount(long id);

    /**
     * Takes only a service id; the matching temp reads for throughput and the CSB totals take an
     * id or no argument.
     */
    public long getServCountTemp(long servId);

    public long decrServCount(String code);

    public boolean setServCount(long id, long count);

    public ServReqInfoRecorder getRecorder(String servCode, String sender);

    /**
     * Is the only method here that returns nothing; the frequency and flux temp values for the
     * same service code and sender are read through getFreqTemp and getFluxTemp.
     */
    public void incrReqTemp(String servCode, String sender, long size);

    public long getFreqTemp(String servCode, String sender);

    public long getFluxTemp(String servCode, String sender);

    public boolean setRecorder(String servCode, String sender, ServReqInfoRecorder recorder);

    public boolean cleanTemp(String servCode, String sender);

    public long getServThruput(String code);

    public long getServThruput(long id);

    public long getServThruputTemp(long servId);

    public long incrServThruput(long id, long size);

    public long incrServThruput(String code, long size);

    public boolean setServThruput(long id, long size);

    public long decrServThruput(String code, long size);

    public long getCsbThruput();

    public long getCsbThruputTemp();

    public long incrCsbThruput(long size);

    public long decrCsbThruput(long size);

    public boolean setCsbThruput(long size);

    public long getCsbCount();

    public long getCsbCountTemp();

    public long incrCsbCount();

    public long decrCsbCount();

    public boolean setCsbCount(long count);

    /**
     * Reads by service id, while setServCounter takes only the counter object.
     */
    public ServCounter getServCounter(long servId);

    public void setServCounter(ServCounter counter);

    public boolean cleanUpServFluxTemp(long servId);

    public boolean cleanUpCsbFluxTemp();

}
