/*
 * Declares operations on gather-task records of type ServInstanceGatherTaskSc: add, update and
 * delete, a paged search returning MsgChosenDto rows, a lookup by id, and lists of codes and
 * service info.
 */
package cn.com.evnovel.oip.Srp.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnSrpRegSCDto;
import cn.com.evnovel.oip.Srp.dto.MsgChosenDto;
import cn.com.evnovel.oip.Srp.pesistence.entity.ServInstanceGatherTaskSc;
import cn.com.evnovel.tsaip.register.dto.ServDto;

import java.util.List;

public interface IMsgChosenService {
    long add(ServInstanceGatherTaskSc per);

    void update(ServInstanceGatherTaskSc per);
    
    void delete(ServInstanceGatherTaskSc per);
	
	Page<MsgChosenDto> findMsgChosen(Page<MsgChosenDto> page,MsgChosenDto scdto);
	List<ConnSrpRegSCDto> getCode();
	List<ServDto> getAllServInfo();
	MsgChosenDto getMsgChosenDto(Long id);
}
