/*
 * Declares a paged query of send-info records, filtered by a ConnSendInfoDto.
 */
package cn.com.evnovel.oip.Scp.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnSendInfoDto;

public interface IConnSendInfoService {
	public Page<ConnSendInfoDto> findConnSendInfo(Page<ConnSendInfoDto> page,ConnSendInfoDto connSendInfoDto);
}
