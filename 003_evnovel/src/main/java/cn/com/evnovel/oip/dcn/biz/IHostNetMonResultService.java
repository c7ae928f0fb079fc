/*
 * Declares the service operations for host network monitoring results: a paged query, an unpaged
 * search list, two forms of the statistics query, and saving one result record.
 * HostNetMonResultDto is the filter argument of all four queries.
 */
package cn.com.evnovel.oip.dcn.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.dcn.dto.HostNetMonResultDto;
import cn.com.evnovel.oip.dcn.dto.HostNetMonSearchDto;
import cn.com.evnovel.oip.dcn.dto.HostNetMonStatDto;
import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonResult;

import java.util.List;

public interface IHostNetMonResultService {
	public Page<HostNetMonResultDto> getHostNetMonResult(
			Page<HostNetMonResultDto> page,
			HostNetMonResultDto hostNetMonResultDto);
	

	public List<HostNetMonSearchDto> getHostNetMonResult(
			HostNetMonResultDto hostNetMonResultDto);
	
	public List<HostNetMonResultDto> statHostNetMonResult(
			HostNetMonResultDto hostNetMonResultDto);
	
	public List<HostNetMonStatDto> getStatHostNetMonResult(
			HostNetMonResultDto hostNetMonResultDto);


	public void save(HostNetMonResult hostNetMonResult);
}
