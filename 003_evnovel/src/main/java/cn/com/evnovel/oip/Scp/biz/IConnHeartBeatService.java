/*
 * Declares the heartbeat operations: saving, updating and looking up records by one platform code
 * or by a code string, updating a protocol registration entity, and runHeart.
 */
package cn.com.evnovel.oip.Scp.biz;

import cn.com.evnovel.oip.Scp.persistence.entity.ConnHeartBeat;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpRegSc;

import java.util.List;

public interface IConnHeartBeatService {
	public void save(ConnHeartBeat c);
	public List findByPlatCode(String platCode);
	public void update(ConnHeartBeat c);
	public List findByPlatCodeList(String platCodes);
	public void updateSrpEntity(ConnSrpRegSc c);
	public void runHeart();
}
