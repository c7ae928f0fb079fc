/*
 * Builds a one-row page for a single message: the four stored packages for its csbId are read from
 * PkgStore and set on the supplied DTO, which becomes the page's only result.
 */
package cn.com.evnovel.tsaip.audit.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMessageInfoDto;
import cn.com.evnovel.tsaip.audit.persistence.entity.AipMessageInfo;
import cn.com.evnovel.tsaip.esb.plugin.pkg.facade.PkgStore;

import java.util.ArrayList;
import java.util.List;

public class AipMessageInfoDao extends
		GenericHibernateDao<AipMessageInfo, Long> {

	public Page<AipMessageInfoDto> findPage(Page<AipMessageInfoDto> page,
			AipMessageInfoDto aipMessageInfoDto) {
		List<AipMessageInfoDto> list = new ArrayList<AipMessageInfoDto>();
		// The DTO must be non-null and is changed in place; the lookups differ only in the kind
		// string passed with csbId.
		String csbId = aipMessageInfoDto.getCsbId();
		aipMessageInfoDto.setReceivePkg(PkgStore.getPkg(csbId, "Receive"));
		aipMessageInfoDto.setRequestPkg(PkgStore.getPkg(csbId, "Request"));
		aipMessageInfoDto.setResponsePkg(PkgStore.getPkg(csbId, "Response"));
		aipMessageInfoDto.setSendPkg(PkgStore.getPkg(csbId, "Send"));
		list.add(aipMessageInfoDto);
		page.setResult(list);
		return page;
	}
}
