/*
 * Stores and reads each user's personalised menu choices. Every method reads the user id from the
 * session's USER_INFO outside any try block, so a missing user fails the call with an exception
 * rather than a false result. The write methods build keyed persistence objects from the client
 * DTOs and pass them to the order-menu DAO.
 */
package cn.com.evnovel.inas.web.security.dwr;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.dto.security.OrderMenuDto;
import cn.com.evnovel.inas.persistence.po.security.CustomizeMyWorkshop;
import cn.com.evnovel.inas.persistence.po.security.CustomizeMyWorkshopId;
import cn.com.evnovel.inas.persistence.po.security.OrderMenu;
import cn.com.evnovel.inas.persistence.po.security.OrderMenuId;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OrderMenuManager {

	private Log log = LogFactory.getLog(OrderMenuManager.class);
	
	/**
	 * 保存定制个性化菜单
	 * @param omList
	 * @param session
	 * @return boolean
	 */
	public boolean saves(List<OrderMenuDto> omList, HttpSession session) {
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String userId = userInfo.getUserId();
		try{
			//封装须持久化的对象
			List<CustomizeMyWorkshop> cmsList = new ArrayList<CustomizeMyWorkshop>();
			// Makes one CustomizeMyWorkshop per DTO, keyed by user id plus menu id and holding the
			// home flag, with the menu id and flag stored as strings.
			for(OrderMenuDto dto : omList){
				CustomizeMyWorkshop cms = new CustomizeMyWorkshop();
				CustomizeMyWorkshopId cmsId = new CustomizeMyWorkshopId();
				cmsId.setUserId(userId);
				cmsId.setMenuId(dto.getMenuId().toString());
				cms.setIsHome(dto.getIsHome().toString());
				cms.setId(cmsId);
				cmsList.add(cms);
			}
			// The whole list and the user id go to moveAndSave in a single call.
			SecurityServiceProvider.getOderMenuDao().moveAndSave(userId, cmsList);
			log.info(userId + " 定制个性菜单成功~~~");
			return true;
		}catch(Exception e){
			// Any failure, such as a DTO with a null menu id or home flag, returns false.
			return false;
		}
	}

	/**
	 * 保存定制个性化菜单
	 * @param dto
	 * @param oldMenuId
	 * @param session
	 * @return
	 */
	public String[] saves2(OrderMenuDto dto, Long oldMenuId, HttpSession session) {
		// Slot 0 holds the new position as text, or stays null when the DAO returns none; slot 1
		// holds "true" or "false".
		String[] returnValue = new String[2];
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String userId = userInfo.getUserId();
		try{
			//封装须持久化的对象
			OrderMenu m = new OrderMenu();
			OrderMenuId mId = new OrderMenuId();
			mId.setMenuId(dto.getMenuId());
			mId.setUserId(userId);
			m.setId(mId);
			m.setPosition(dto.getPosition());
			// removeAndSave receives the new row together with the menu id, the position and the
			// old menu id.
			Integer newPosition = SecurityServiceProvider.getOderMenuDao()
				.removeAndSave(m, userId, dto.getMenuId(), dto.getPosition(), oldMenuId);
			
			if(newPosition!=null){
				returnValue[0] = newPosition.toString();
			}
			returnValue[1] = "true";
			log.info(userId + " 定制个性菜单成功~~~");
		}catch(Exception e){
			e.printStackTrace();
			returnValue[1] = "false";
		}
		return returnValue;
	}
	
	/**
	 * 根据用户ID查询定制个性化菜单
	 * @param session
	 * @return List<OrderMenuDto>
	 */
	public List<OrderMenuDto> queryUserOrderMenu(HttpSession session) {
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String userId = userInfo.getUserId();
		// There is no exception handling here, so DAO errors reach the caller.
		List<OrderMenuDto> list = SecurityServiceProvider.getOderMenuDao().getUserOrderMenu(userId);
		return list;
	}

	/**
	 * 取消选择菜单
	 * @param position
	 * @param oldMenuId
	 * @param session
	 * @return
	 */
	public boolean deselectMenu(Integer position, Long oldMenuId, HttpSession session) {
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String userId = userInfo.getUserId();
		boolean returnValue = true;
		try{
			// The row to deselect is keyed by the old menu id and the session user id, and carries
			// the given position.
			OrderMenu menu = new OrderMenu();
			OrderMenuId id = new OrderMenuId();
			id.setMenuId(oldMenuId);
			id.setUserId(userId);
			menu.setId(id);
			menu.setPosition(position);
			
			SecurityServiceProvider.getOderMenuDao().deselectMenu(menu);
		}catch(Exception ex){
			ex.printStackTrace();
			returnValue = false;
		}
		return returnValue;
	}
	
	

}
