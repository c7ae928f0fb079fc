/*
 * Manages a user's customised menus in two stores. CustomizeMyWorkshop rows mark the chosen menus
 * and whether each is home. OrderMenu rows place a menu at a numbered position. The head and child
 * queries list the displayed menus to choose from. moveAndSave replaces the whole
 * CustomizeMyWorkshop selection. removeAndSave reorders OrderMenu positions by clearing the target
 * position, relinking the row found for menuId and saving the new row. getOrderIndexMenu reads
 * order_menu through native SQL and fills its DTOs by hand.
 */
package cn.com.evnovel.inas.persistence.dao.security;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.dto.security.OrderMenuDto;
import cn.com.evnovel.inas.persistence.po.security.CustomizeMyWorkshop;
import cn.com.evnovel.inas.persistence.po.security.MenuInfo;
import cn.com.evnovel.inas.persistence.po.security.OrderMenu;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;

import java.util.ArrayList;
import java.util.List;

public class OrderMenuDao extends BaseDao {

	public OrderMenuDao(GenericPersistenceService service) {
		super(service);
	}

	/**
	 * 查询所有首页菜单
	 * 
	 * @return
	 */
	public List<MenuInfo> getHeadMenuInfo() {

		String hqlStr = "select "
				+ "new  cn.com.evnovel.inas.persistence.po.security.MenuInfo"
				+ "(u.menuId,u.name,u.PId,u.isHead,u.isdisplay,u.pageurl ) "
				+ "from MenuInfo u where u.isHead = 1 and u.isdisplay=1 ";

		return service.find(hqlStr);

	}

	/**
	 * 查询所有子菜单
	 * 
	 * @return
	 */

	public List<MenuInfo> getSonMenuInfo(Long pid) {

		String hqlStr = "select "
				+ "new  cn.com.evnovel.inas.persistence.po.security.MenuInfo" +
				"(u.menuId,u.name,u.PId,u.isHead,u.isdisplay,u.pageurl ) " +
				"from MenuInfo u where u.isdisplay=1 and u.PId=" + pid;

		return service.find(hqlStr);
	}

	/**
	 * 查询我订制的菜单
	 * 
	 * @return
	 */
	public List<OrderMenuDto> getOrderMenu(String userId) {
		String hqlStr = "select new cn.com.evnovel.inas.persistence.dto.security.OrderMenuDto( " + "m.menuId,m.name,"
				+ "c.isHome)" + "from MenuInfo m ,CustomizeMyWorkshop c " + "where m.menuId=c.id.menuId "
				+ "and c.id.userId=?";
		// The userId is trimmed before binding. A null userId throws NullPointerException.
		return service.find(hqlStr, userId.trim());
	}

	/**
	 * 保存菜单
	 * 
	 */
	public void saveCMS(CustomizeMyWorkshop cms) {
		service.save(cms);
	}

	/**
	 * 保存菜单列表
	 * 
	 */
	public void saveCMSList(List<CustomizeMyWorkshop> cmsList) {
		// A null list is ignored. Each element goes through saveOrUpdate, so an entry that is
		// already persisted is updated instead of inserted again.
		if (cmsList != null) {
			for (int i = 0; i < cmsList.size(); i++) {
				CustomizeMyWorkshop cms = cmsList.get(i);
				service.saveOrUpdate(cms);
			}
		}
	}

	/**
	 * 更新菜单
	 * 
	 */
	public void update(CustomizeMyWorkshop cms) {
		service.update(cms);
	}
	
	/**
	 * 删除个人定制的菜单
	 * @param userId
	 * @return
	 */
	public int removeOderMenu(String userId){
		String hqlStr = "delete from CustomizeMyWorkshop c where  c.id.userId=?";
		return service.bulkUpdateOrDelete(hqlStr, userId.trim());
	}
	
	/**
	 * 做删除和保存个人定制的菜单
	 * @param userId
	 * @param cmsList
	 */
	public void moveAndSave(String userId, List<CustomizeMyWorkshop> cmsList){
		// The delete must run first, because it clears every existing row for the user. The list
		// saved afterwards then becomes the whole selection. The two calls are separate statements
		// and share one transaction only if the caller provides it.
		removeOderMenu(userId);
		saveCMSList(cmsList);
	}

	/**
	 * 个人定制页面获得定制数据
	 * @param userId
	 * @return
	 */
	public List<OrderMenuDto> getOrderIndexMenu(String userId) {
		// The left join keeps every menu with a null P_ID and ISDISPLAY 0, even one the user never
		// placed; for such a menu the position column is null. A null userId becomes user_id=null,
		// which matches no row, so every position comes back null.
		String sql = "select m.menu_Id,m.name,b.position,m.pageurl from menu_info m left join" +
				"(select * from order_menu o where o.user_id="+toSqlLiteral(userId)+")b on m.menu_id = b.menu_id" +
				" where m.P_ID is null and m.ISDISPLAY = 0 ";	
		// Each row is an Object[] in select order: menu id, name, position, page URL.
		List list = service.findBySQL(sql);
		List orderMenuList = new ArrayList();
		for(int i=0;i<list.size();i++){
			Object[] obj = (Object[]) list.get(i);
			OrderMenuDto dto = new OrderMenuDto();
			// A null column leaves the matching DTO field unset. Numeric columns are parsed from
			// their string form; for example, a position of 3 becomes Integer 3.
			if(obj[0]!=null&&obj[0]!=""){
				dto.setMenuId(Long.parseLong(obj[0].toString()));
			}
			if(obj[1]!=null&&obj[1]!=""){
				dto.setMenuName(obj[1].toString());
			}
			if(obj[2]!=null&&obj[2]!=""){		
				dto.setPosition(Integer.parseInt(obj[2].toString()));	
			}
			if(obj[3]!=null&&obj[3]!=""){		
				dto.setPageUrl(obj[3].toString());	
			}
			orderMenuList.add(dto);
		}
		// A cancel-customisation entry with menu id 0 is always appended, so the result is never
		// empty, even when the query finds no rows.
		OrderMenuDto dto = new OrderMenuDto();
		dto.setMenuId(Long.valueOf(0));
		dto.setMenuName("取消定制");
		orderMenuList.add(dto);
		return orderMenuList;
	}

	/**
	 * 个人定制页面移动和保存
	 * @param m 要保存的菜单对象
	 * @param userId 用户ID
	 * @param menuId 用户调整前要移动到的位置编号对应的菜单ID
	 * @param position 移动后的新位置编号
	 * @param oldMenuId 拖动的菜单ID
	 * @return
	 */
	public Integer removeAndSave(OrderMenu m, String userId, Long menuId, Integer position, Long oldMenuId){
		// Stays null unless oldMenuId is given and a row for menuId still exists after the delete.
		// In that case it takes that row's position.
		Integer newPosition = null;
		// For example, take position 2, with menu 4 (menuId) stored at position 5 and oldMenuId 7.
		// The row at position 2 is deleted, menu 4's row at position 5 is relinked to menu 7, m is
		// saved, and 5 is returned. If menuId's row was itself at position 2, this delete removes
		// it and null is returned.
		deleteOrderMenu(userId, position);
		List<OrderMenuDto> list = queryOrderMenu(userId, menuId);
		if(list!=null&&list.size()>0){
			if(oldMenuId!=null){ //拖具菜单ID不为空，说明是拖动更换
				String sql = "update OrderMenu o set o.id.menuId="+oldMenuId+" where o.id.userId=? and o.position="+list.get(0).getPosition();
				newPosition = list.get(0).getPosition();
				service.bulkUpdateOrDelete(sql, userId);
			}
		}
		// m is saved on every path, inserted or updated according to its identifier.
		service.saveOrUpdate(m);
		return newPosition;
	}
	
	/**
	 * 个人定制页面查询新位置上的菜单
	 * @param userId
	 * @param menuId
	 * @return
	 */
	public List<OrderMenuDto> queryOrderMenu(String userId,Long menuId){
		// Returns menu id and position pairs for the user's rows on one menu.
		String hql = "select  new cn.com.evnovel.inas.persistence.dto.security.OrderMenuDto(o.id.menuId,o.position) " +
				"from OrderMenu o where o.id.userId=? and o.id.menuId="+menuId;
		return service.find(hql, userId);
	}
	
	/**
	 * 个人定制页面删除要移动到的位置上的菜单
	 * @param userId 用户ID
	 * @param position 位置编号
	 */
	public void deleteOrderMenu(String userId,Integer position){
		// Removes every row the user has at this position.
		String hql = "delete from OrderMenu o where  o.id.userId=? and o.position="+position;
		service.bulkUpdateOrDelete(hql, userId);
	}
	
	/**
	 * 我的控制台获得个人定制的菜单
	 */
	public List<OrderMenuDto> getUserOrderMenu(String userId){
		String hql = "select new cn.com.evnovel.inas.persistence.dto.security.OrderMenuDto( " +
				"m.menuId,m.name,o.position,m.pageurl)" +
				"from MenuInfo m,OrderMenu o where m.menuId = o.id.menuId and o.id.userId=?";
		return service.find(hql, userId);
	}
	
	/**
	 * 取消定制
	 * @param menu
	 */
	public void deselectMenu(OrderMenu menu){
		service.delete(menu);
	}

	/**
	 * Builds a quoted SQL literal by doubling each single quote; for example, a'b becomes 'a''b'.
	 * A null value becomes the unquoted keyword null.
	 */
	private static String toSqlLiteral(String value) {
		if (value == null) {
			return "null";
		}
		return "'" + value.replace("'", "''") + "'";
	}
}
