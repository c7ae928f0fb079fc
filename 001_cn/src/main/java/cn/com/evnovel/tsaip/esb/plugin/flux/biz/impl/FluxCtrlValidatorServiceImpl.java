/*
 * Decides whether a request may pass flux control by checking a global concurrency limit, then the
 * service's thresholds, and in one overload the sender's own limits. Each service check loads a
 * FluxCtlBean from the cache DAO, fills in live counters and passes it to the shared strategies,
 * whose answers are OR-ed. Admitted requests are counted through ESBFluxCtrlCaculator. statistics
 * moves each sender's temp counters into its ServReqInfoRecorder, which the sender checks read.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.VisitLimitBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IVisitLimitBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.FluxValidateException;
import cn.com.evnovel.tsaip.esb.plugin.dict.DictionaryFacade;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.IFluxCtrlValidateService;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.IFluxValidateStrategy;
import cn.com.evnovel.tsaip.esb.plugin.flux.dto.BingFaShu;
import cn.com.evnovel.tsaip.esb.plugin.flux.dto.ServReqInfoRecorder;
import cn.com.evnovel.tsaip.esb.plugin.flux.facade.ESBFluxCtrlCaculator;

import java.util.List;

import org.apache.log4j.Logger;

public class FluxCtrlValidatorServiceImpl implements IFluxCtrlValidateService {

	private static Logger log = Logger.getLogger(FluxCtrlValidatorServiceImpl.class);

	private static IFluxCtrlDao dao = PluginDaoFactory.getInstance().getFluxCtrlDao();

	private static IVisitLimitBeanCacheDao vlbcd = PluginDaoFactory.getInstance().getVisitLimitDao();

	private static IFluxValidateStrategy bizPkgSizeStrategy = new BizPkgSizeStrategy();

	private static IFluxValidateStrategy bizRateUpStratery = new BizRateUpStrategy();

	private static IFluxValidateStrategy countUpStratery = new CountUpStrategy();

	private static IFluxCtrlDao fcbd = PluginDaoFactory.getInstance().getFluxCtrlDao();

	/**
	 * Checks the limits without counting the request: the current pkgSize is not added to the
	 * throughput and nothing is incremented, so repeated calls give the same answer while the
	 * counters stand still.
	 */
	@Override
	public boolean isOverFlow(String servCode, long pkgSize) {
		boolean b = false;
		FluxCtlBean bean = null;
		try {
			bean = dao.findServFluxCtlByServCode(servCode);
			if (bean == null) {
				log.info("找不到相应的流量阀值对象，视为不控制流量，Servcode:" + servCode);
				return false;
			}
			long servId = bean.getServId();

			bean.setPkgSize(pkgSize);
			// Each check runs only when its limit is positive, so 0 or below turns it off. Once b
			// is true the later strategies are not invoked, although their counters are still
			// loaded.
			if (bean.getOneBusiBagUp() > 0) {
				b = bizPkgSizeStrategy.isFlowOver(bean);
			}
			if (bean.getBusiRateUp() > 0) {
				bean.setBusiMoAvg(dao.getServThruputTemp(servId));
				b = b || bizRateUpStratery.isFlowOver(bean);
			}

			// A negative statistics length disables the count check. A length above 1 adds the
			// stored count to the temp count, so 7 stored plus 2 temp gives 9; otherwise only the
			// temp count is used.
			if (bean.getCountUp() > 0 && bean.getCountUpStatisticsLength() >=0) {
				if (bean.getCountUpStatisticsLength() > 1) {
					bean.setServCount(dao.getServCount(servId)
							+ dao.getServCountTemp(servId));
				} else {
					bean.setServCount(dao.getServCountTemp(servId));
				}
				b = b || countUpStratery.isFlowOver(bean);
			}
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, FluxValidateException.class, "验证流量失败");
		}
		return b;
	}

	/**
	 * Admits or rejects one request and counts it when admitted. SERV_MON_CTRL chooses between a
	 * cache-wide global count and a per-JVM counter kept in BingFaShu.
	 */
	@Override
	public boolean fluxValidate(String servCode, long pkgSize) {
		boolean b = false;
		FluxCtlBean bean = null;
		long servId = 0;
		try {
			String servMonCtrl = (DictionaryFacade
					.getSystemParam("SERV_MON_CTRL") == null) ? "Y"
					: DictionaryFacade.getSystemParam("SERV_MON_CTRL");
			servMonCtrl = servMonCtrl.toUpperCase();
			if ("Y".equals(servMonCtrl)) {
				log.info("服务监控已经打开");
				// A missing MAX_INSTANCE_RUN gives 0, which means no global limit.
				long maxServInstance = DictionaryFacade
						.getSystemParam("MAX_INSTANCE_RUN") == null ? 0
						: Long.parseLong(DictionaryFacade
								.getSystemParam("MAX_INSTANCE_RUN"));
				long nowL = fcbd.getCsbCountTemp();
				// The +1 counts this request: with a limit of 100, a current count of 99 passes
				// and 100 is rejected.
				if (maxServInstance == 0 || ((nowL + 1) <= maxServInstance)) {
					log.info("未超全局控制，开始服务级流控验证");
					bean = dao.findServFluxCtlByServCode(servCode);
					if (bean == null) {
						log.info("找不到相应的流量阀值对象，视为不控制流量，Servcode:" + servCode);
						b = false;
					}
					else{
						servId = bean.getServId();
						bean.setPkgSize(pkgSize);
						if (bean.getOneBusiBagUp() > 0) {
							b = bizPkgSizeStrategy.isFlowOver(bean);
						}
	
						if (bean.getBusiRateUp() > 0) {
							// Here the projected throughput includes this package: a temp
							// throughput of 900 plus a pkgSize of 200 gives 1100, which is over a
							// busiRateUp of 1000.
							bean.setBusiMoAvg(dao.getServThruputTemp(servId)
									+ pkgSize);
							b = b || bizRateUpStratery.isFlowOver(bean);
						}
	
						if (bean.getCountUp() > 0 && bean.getCountUpStatisticsLength() >=0) {
							if (bean.getCountUpStatisticsLength() > 1) {
								bean.setServCount(dao.getServCount(servId)
										+ dao.getServCountTemp(servId));
							} else {
								bean.setServCount(dao.getServCountTemp(servId));
							}
							b = b || countUpStratery.isFlowOver(bean);
						}
					}
					// When no bean was found, servId is still 0 and incrFlux is called with 0.
					if (!b) {
						// 验证通过时候才增加流量计数
						ESBFluxCtrlCaculator.incrFlux(servId,pkgSize);//缓存更新
					}
				} else {
					log.info("超过全局并发控制");
					b = true;
				}
			} else {

				long maxServInstance = DictionaryFacade
						.getSystemParam("MAX_INSTANCE_RUN") == null ? 0
						: Long.parseLong(DictionaryFacade
								.getSystemParam("MAX_INSTANCE_RUN"));
				// 如果是集群下,按部署情况，集群分担，如不是，则平均值为所设定值
				long jvm = DictionaryFacade.getSystemParam("JVM_COUNT") == null ? 1
						: Long.parseLong(DictionaryFacade
								.getSystemParam("JVM_COUNT"));
				// Integer division splits the limit across JVMs, so 100 over 3 gives 33. A
				// quotient of 0 is then treated as no limit, and a JVM_COUNT of 0 throws
				// ArithmeticException into the catch.
				maxServInstance = maxServInstance / jvm;
				System.out.println(maxServInstance);
				long nowL = BingFaShu.getCount();
				System.out.println(nowL);
				if (maxServInstance == 0 || ((nowL + 1) <= maxServInstance)) {

					log.info("未超全局控制，开始服务级流控验证");
					bean = dao.findServFluxCtlByServCode(servCode);
					if(bean == null){
						log.info("找不到相应的流量阀值对象，视为不控制流量，Servcode:" + servCode);
						b = false;
						// A service without limits is still counted in BingFaShu, but incrFlux is
						// not called.
						BingFaShu.incr();
						return b;
					}
					servId = bean.getServId();
					bean.setPkgSize(pkgSize);
					if (bean.getOneBusiBagUp() > 0) {
						b = bizPkgSizeStrategy.isFlowOver(bean);
					}

					if (bean.getBusiRateUp() > 0) {
						bean.setBusiMoAvg(dao.getServThruputTemp(servId)
								+ pkgSize);
						b = b || bizRateUpStratery.isFlowOver(bean);
					}

					if (bean.getCountUp() > 0 && bean.getCountUpStatisticsLength() >=0) {
						if (bean.getCountUpStatisticsLength() > 1) {
							bean.setServCount(dao.getServCount(servId)
									+ dao.getServCountTemp(servId));
						} else {
							bean.setServCount(dao.getServCountTemp(servId));
						}
						b = b || countUpStratery.isFlowOver(bean);
					}
					if (!b) {
						BingFaShu.incr();
						// This branch passes only servId to incrFlux, without the package size.
						ESBFluxCtrlCaculator.incrFlux(servId);//缓存更新
					}
				} else {
					log.info("超过全局并发控制");
					b = true;
				}
			}
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, FluxValidateException.class,
					"验证流量失败");
		}
		return b;
	}

	/**
	 * Adds consumer-level limits on top of the global and service checks. A sender and service
	 * pair may have its own frequency and flux thresholds, which are compared against the
	 * recorder's history plus the temp counters. This path has no SERV_MON_CTRL switch.
	 */
	@Override
	public boolean fluxValidate(String servCode, String sender, long pkgSize) {

		boolean b = false;
		int freqThreshold = 0; // 频率阈值
		int fluxThreshold = 0;
		FluxCtlBean bean = null;
		VisitLimitBean slb = null;
		long servId = 0;
		try {

			// Key order differs: sender comes first for the visit-limit lookup, and servCode comes
			// first for the DAO.
			slb = vlbcd.getBeanByKeys(sender, servCode);
			bean = dao.findServFluxCtlByServCode(servCode);

			// 先控制是否超过全局并发数量限制
			long maxServInstance = DictionaryFacade
					.getSystemParam("MAX_INSTANCE_RUN") == null ? 0
					: Long.parseLong(DictionaryFacade
							.getSystemParam("MAX_INSTANCE_RUN"));
			long nowL = fcbd.getCsbCountTemp();
			if (maxServInstance == 0 || ((nowL + 1) <= maxServInstance)) {

				log.info("未超全局控制，开始服务级流控验证");
				bean = dao.findServFluxCtlByServCode(servCode);
				if(bean == null){
					log.info("找不到相应的流量阀值对象，视为不控制流量，Servcode:" + servCode);
					b = false;
				} else{
					servId = bean.getServId();
					bean.setPkgSize(pkgSize);
					if (bean.getOneBusiBagUp() > 0) {
						b = bizPkgSizeStrategy.isFlowOver(bean);
					}
	
					if(bean.getBusiRateUp() > 0){
						bean.setBusiMoAvg(dao.getServThruputTemp(servId) + pkgSize);
						b = b || bizRateUpStratery.isFlowOver(bean);
					}
	
					if(bean.getCountUp() > 0 && bean.getCountUpStatisticsLength() >= 0){
						if(bean.getCountUpStatisticsLength() > 1){
							bean.setServCount(dao.getServCount(servId)
									+ dao.getServCountTemp(servId));
						}else{
							bean.setServCount(dao.getServCountTemp(servId));
						}
						b = b || countUpStratery.isFlowOver(bean);
					}
				}

				if (!b) { // 未超过全局控制,并且未超过服务控制
					if (slb == null) {// 找不到相应的消费级流量阀值对象，视为不控制流量
						log.info("找不到相应的消费级流量阀值对象，视为不控制流量，Servcode:" + servCode);
						b = false;
					} else {
						freqThreshold = slb.getFreqValue();
						fluxThreshold = slb.getFluxValue();
						fluxThreshold *= 1000;// 把k 转成B

						ServReqInfoRecorder srir = dao.getRecorder(servCode,
								sender);
						if (srir != null) { // 如果此服务无流量纪律，不验证
							if (freqThreshold > 0) {// 是否有频率控制
								// The frequency check counts this request as one more. With a
								// threshold of 10, a previous count of 6 plus a temp count of 3
								// gives 10, which passes; a temp count of 4 would reject.
								long current = srir.getPreFrequency()
										+ dao.getFreqTemp(servCode, sender);
								b = (current + 1) > freqThreshold;
							}
							if (fluxThreshold > 0) {// 是否有流量控制
								// With a fluxValue of 5 scaled to 5000, a previous 3000 plus a
								// temp 1500 plus a pkgSize of 600 gives 5100, so the request is
								// rejected.
								long current = srir.getPreFlux()
										+ dao.getFluxTemp(servCode, sender);
								b = b || ((current + pkgSize) > fluxThreshold);
							}
						}
					}
				}

				if (!b) {// 未超过流量控制 计数增加
					// The consumer temp counters bumped next are the ones getFreqTemp and
					// getFluxTemp read on the following call.
					ESBFluxCtrlCaculator.incrFlux(servId,pkgSize);//缓存更新
					// 同时计数 消费级频率和流量
					dao.incrReqTemp(servCode, sender, pkgSize);
				}

			} else {
				log.info("超过全局并发控制");
				b = true;
			}

		} catch (Exception e) {
			ExceptionHandler.handle(this, e, FluxValidateException.class,
					"验证流量失败");
		}
		return b;
	}

	/**
	 * Closes one statistics period for a pair. The temp frequency and flux counts are read,
	 * cleared, and pushed into the pair's recorder with the configured cycle lengths. The recorder
	 * is then stored back for fluxValidate to read.
	 */
	@Override
	public boolean statistics(String servCode, String sender) {
		boolean b = false;
		long begin = System.currentTimeMillis();
		// The pair must have a visit-limit bean, because its cycle lengths are read from it
		// directly.
		VisitLimitBean sb = vlbcd.getBeanByKeys(sender, servCode);
		int freqCycle = sb.getFreqCycle();
		int fluxCycle = sb.getFluxCycle();
		// The temp counts are read before cleanTemp, so the ending period's counts are kept for
		// the push.
		long fluxTemp = dao.getFluxTemp(servCode, sender);
		long freqTemp = dao.getFreqTemp(servCode, sender);
		dao.cleanTemp(servCode, sender);
		ServReqInfoRecorder srir = dao.getRecorder(servCode, sender);
		if (srir == null) {
			srir = new ServReqInfoRecorder();
			srir.setServCode(servCode);
			srir.setSender(sender);
		}
		srir.push(freqTemp, freqCycle, fluxTemp, fluxCycle);
		dao.setRecorder(servCode, sender, srir);

		// The method returns true on every path that completes normally.
		b = true;
		long end = System.currentTimeMillis();
		log.info("servCode=" + servCode + "/sender=" + sender + "/beginTime:"
				+ begin + "!count time:" + (end - begin));
		return b;
	}

	@Override
	public List<String> getAllServSender() {

		return vlbcd.getAllServSender();
	}

	@Override
	public long getPreSecondFreq(String servCode, String sender) {
		// This reads the recorder that statistics stores, so one must exist for the pair before
		// the call.
		return dao.getRecorder(servCode, sender).getPreSecondFreq();
	}

	@Override
	public long getPreSecondFlux(String servCode, String sender) {
		return dao.getRecorder(servCode, sender).getPreSecondFlux();
	}

}
