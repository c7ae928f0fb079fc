/*
 * Runs a list of Initializer beans as one startup step, calling each in list order between start
 * and end log lines; as an Initializer itself, it can sit inside another container's list.
 */
package cn.com.evnovel.inas.service.init;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 系统初始化容器
 *
 */
public class InitialContainer implements Initializer {
	private static Log log = LogFactory.getLog(InitialContainer.class);
	
	public List<Initializer> initList = null;
	
	public InitialContainer(List<Initializer> initList) {
		this.initList = initList;
	}
	
	@Override
	public void Initial() {
		log.info("系统初始化--开始！");
		
		for (Initializer initializer : initList) {
			initializer.Initial();
		}
		
		log.info("系统初始化--结束！");
	}
}
