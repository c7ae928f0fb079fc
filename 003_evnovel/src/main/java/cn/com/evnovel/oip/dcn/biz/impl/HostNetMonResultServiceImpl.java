/*
 * Serves host network monitoring results by delegating to HostNetMonResultDao, which must be
 * injected through setHostNetMonResultDao before any call. The paged query and the search list
 * catch the DAO's ParseException, print its stack trace and return null, so callers must handle a
 * null result. The statistics query is offered two ways: statHostNetMonResult returns the DAO rows
 * unchanged, while getStatHostNetMonResult runs the same DAO call and copies each row into a
 * HostNetMonStatDto.
 */
package cn.com.evnovel.oip.dcn.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.dcn.biz.IHostNetMonResultService;
import cn.com.evnovel.oip.dcn.dto.HostNetMonResultDto;
import cn.com.evnovel.oip.dcn.dto.HostNetMonSearchDto;
import cn.com.evnovel.oip.dcn.dto.HostNetMonStatDto;
import cn.com.evnovel.oip.dcn.persistence.dao.HostNetMonResultDao;
import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonResult;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class HostNetMonResultServiceImpl implements IHostNetMonResultService {
	private HostNetMonResultDao hostNetMonResultDao;
	
	@Override
	public void save(HostNetMonResult hostNetMonResult) {
		hostNetMonResultDao.save(hostNetMonResult);
	}

	public void setHostNetMonResultDao(HostNetMonResultDao hostNetMonResultDao) {
		this.hostNetMonResultDao = hostNetMonResultDao;
	}

	@Override
	public Page<HostNetMonResultDto> getHostNetMonResult(
			Page<HostNetMonResultDto> page, HostNetMonResultDto hostNetMonResultDto) {
		try {
			return hostNetMonResultDao.getHostNetMonResult(page, hostNetMonResultDto);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<HostNetMonResultDto> statHostNetMonResult(
			HostNetMonResultDto hostNetMonResultDto) {
		return hostNetMonResultDao.statHostNetMonResult(hostNetMonResultDto);
	}

	@Override
	public List<HostNetMonSearchDto> getHostNetMonResult(
			HostNetMonResultDto hostNetMonResultDto) {
		try {
			return hostNetMonResultDao.getHostNetMonResult(hostNetMonResultDto);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<HostNetMonStatDto> getStatHostNetMonResult(
			HostNetMonResultDto hostNetMonResultDto) {
		// The output has one element per DAO row, in the same order; an empty result gives an
		// empty list, and three rows give three stat objects. The codes, source and destination
		// hosts and test times are not carried over.
		List<HostNetMonResultDto> resList= hostNetMonResultDao.statHostNetMonResult(hostNetMonResultDto);
		List<HostNetMonStatDto> list = new ArrayList<HostNetMonStatDto>();
		HostNetMonStatDto hostNetMonStatDto;
		for(HostNetMonResultDto dto: resList){
			// A fresh object is needed for each row; reusing one instance would leave the list
			// holding several references to the last row's values.
			hostNetMonStatDto = new HostNetMonStatDto();
			hostNetMonStatDto.setAreaCodeName(dto.getAreaCodeName());
			hostNetMonStatDto.setConnServManCodeName(dto.getConnServManCodeName());
			hostNetMonStatDto.setAvgRtt(dto.getAvgRtt());
			hostNetMonStatDto.setHostAddress(dto.getHostAddress());
			hostNetMonStatDto.setHostDesc(dto.getHostDesc());
			hostNetMonStatDto.setMaxRtt(dto.getMaxRtt());
			hostNetMonStatDto.setMinRtt(dto.getMinRtt());
			hostNetMonStatDto.setPacketLoss(dto.getPacketLoss());
			hostNetMonStatDto.setPacketLossRate(dto.getPacketLossRate());
			hostNetMonStatDto.setPacketTotal(dto.getPacketTotal());
			hostNetMonStatDto.setTtl(dto.getTtl());
			list.add(hostNetMonStatDto);
		}	
		
		return list;
	}
}
