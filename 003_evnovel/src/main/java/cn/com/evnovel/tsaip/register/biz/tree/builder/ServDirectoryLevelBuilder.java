/*
 * Builds the service-directory level tree from the flat directory rows returned for the configured
 * filter dto. Each row is typed "type", "serv" or "serv_man". Its parent is found by pId in a map
 * keyed by level id, and the parent node is taken from the shared node storage or created from the
 * parent row. Type and serv rows become nodes under that parent, or under the root when pId is 0.
 * A serv_man row is expanded into its provider's services by processServ, using a second map of
 * serv rows keyed by busiId to skip services already listed as directory rows.
 */
package cn.com.evnovel.tsaip.register.biz.tree.builder;

import cn.com.evnovel.inas.biz.tree.ITreeBuilder;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;
import cn.com.evnovel.tsaip.register.biz.IServAffordManService;
import cn.com.evnovel.tsaip.register.biz.IServDirectoryService;
import cn.com.evnovel.tsaip.register.dto.ServDirectoryLevelDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.ServManServDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ServDirectoryLevelBuilder implements ITreeBuilder {

	private static Logger log = Logger.getLogger(ServDirectoryLevelBuilder.class);

	// 服务目录层级树 根节点
	private Node servDirectoryLevelRootNode = null;

	private IServAffordManService servAffordManService;

	private IServDirectoryService servDirectoryLevelService;
	
	/**
	 * Query filter passed as is to queryAllServDirectory; it is set through its setter before
	 * buildTree.
	 */
	private ServDirectoryLevelDto servDirectoryLevelDto;

	@Override
	public Node buildTree() {

		log.info("服务目录层级树--初始化--开始");

		// 生成根节点
		servDirectoryLevelRootNode = this.createRootNode();

		// The list is walked three times: twice to build the lookup maps and once to build nodes.
		// The last pass removes each processed row from the list.
		List<ServDirectoryLevelDto> list = servDirectoryLevelService.queryAllServDirectory(this.servDirectoryLevelDto);

		try {
			this.processComServDirectoryLevel(list);

		}catch (RuntimeException e) {
			e.printStackTrace();
			// Only a RuntimeException from the node pass is caught; the root is returned with
			// whatever was attached before the failure.
			log.info("服务目录层级树--初始化-出错");
			log.error(e.getMessage());
		}

		log.info("服务目录层级树--初始化--结束");
		return servDirectoryLevelRootNode;
	}

	/**
	 * @Description: 处理服务目录层级节点
	 */
	private void processComServDirectoryLevel(List<ServDirectoryLevelDto> servDirectoryLevelList) {
		// Arguments are evaluated left to right, and encap and ConvertMap each drain their own
		// iterator before the main loop starts. The main loop's removals therefore come after both
		// maps are complete.
		this.processCompServDirectoryLevel(servDirectoryLevelList.iterator(), this.encap(servDirectoryLevelList.iterator()),
				this.ConvertMap(servDirectoryLevelList.iterator()));
	}

	/**
	 * 把servDirectoryLevelList转换成map以便于根据servDirectoryLevelId向上遍历该目录下所有子节点
	 * */
	private Map<Long, ServDirectoryLevelDto> encap(Iterator<ServDirectoryLevelDto> iter) {
		Map<Long, ServDirectoryLevelDto> map = new HashMap<Long, ServDirectoryLevelDto>();

		while (iter.hasNext()) {
			ServDirectoryLevelDto dto = iter.next();

			// When two rows share a level id, the later row wins.
			map.put(dto.getServDirectoryLevelId(), dto);
		}
		return map;
	}

	/**
	 * 把servDirectoryLevelList servDirectoryLevelType 为serv的转换成Map key为busid
	 * */
	private Map<Long, ServDirectoryLevelDto> ConvertMap(Iterator<ServDirectoryLevelDto> iter1) {
		Map<Long, ServDirectoryLevelDto> map = new HashMap<Long, ServDirectoryLevelDto>();
		while (iter1.hasNext()) {
			ServDirectoryLevelDto dto = iter1.next();
			// Only serv rows enter this map, keyed by busiId, the service id. A serv row with
			// busiId 42 makes processServ leave service 42 out of its provider.
			if (dto.getServDirectoryLevelType().equals("serv")) {
				map.put(dto.getBusiId(), dto);
			}
		}
		return map;

	}

	/**
	 * @Description: 处理服务目录层级
	 * @param iter
	 */
	private void processCompServDirectoryLevel(Iterator<ServDirectoryLevelDto> iter, Map<Long, ServDirectoryLevelDto> map,
			Map<Long, ServDirectoryLevelDto> map1) {

		while (iter.hasNext()) {
			ServDirectoryLevelDto dto = iter.next(); // 每个dto的字段中level_id

			Node node = null; // 构造对象（写入的数据）
			Node pNode = null; // 父节点构造对象

			// pId 0 marks a top-level row; pNode stays null and the row goes under the root
			// further down.
			if (dto.getPId() != 0L) {// PID为0指当前节点为根节点
				ServDirectoryLevelDto pDto = map.get(dto.getPId());// 根据当前节点PID遍历在这批数据中提取出对应的父节点的dto
				if (pDto == null) {
					// A parent id missing from this batch is only printed. pNode stays null, so
					// the row's node is built but attached nowhere, and the row is still removed.
					System.out.println("目录dto为空!===================================================");
					System.out.println("目录记录父id为:" + dto.getPId() + "目录名称为：" + dto.getServDirectoryLevelName());
				} else {
					if (pDto.getServDirectoryLevelType().equals("type")) {// 父节点类型为type则生成父节点类型目录节点
						// 首先查询内存树中存不存在父节点
						pNode = TreeServiceProvider.getNodeStorage().getNode(
								TreeNodeName.nameServDirectoryLevelId(dto.getPId()));
						// 如果内存存在该服务类型节点，那么不写入节点直接将当前目录写入该服务类型的子节点中
						if (pNode == null) {
							// 在内存中判定有无该pId的父节点 没有则 新建该pId的父节点
							pNode = this.createServDirectoryLevelNode(pDto.getServDirectoryLevelId(),
									pDto.getServDirectoryLevelName(), pDto.getServDirectoryLevelType());
						}

					} else if (map.get(dto.getPId()).getServDirectoryLevelType().equals("serv_man")) {// 父节点类型为serv_man则生成服务提供商目录节点

						// 父节点类型为serv_man

						ServDirectoryLevelDto servLevelDto = map.get(dto.getPId());

						// Provider parents are named "man_" plus the provider id, the same scheme
						// processServ uses when it creates provider nodes.
						pNode = TreeServiceProvider.getNodeStorage().getNode(
								TreeNodeName.nameServId("man_" + servLevelDto.getBusiId()));

						if (pNode == null) {
							// 生成服务商节点构造对象
							List<ServManDto> list = servAffordManService.queryServMan(servLevelDto.getBusiId());
							// Only the first provider returned for the busiId is used.
							ServManDto manDto = list == null ? null : list.get(0);

							pNode = this.createServNode("man_" + manDto.getServManId(), manDto.getServManName(), manDto.getServManCode());

						}
					} else if (map.get(dto.getPId()).getServDirectoryLevelType().equals("serv")) {// 父节点类型为serv则生成服务节点构造

						// 父节点类型为服务 那么向上遍历它们的父级是否找到对应的服务 如果找到 根据遍历得到的父元素得到该节点对应的树形结构中的node 然后将该元素作为父级增加进去 没有则新建一个服务构造对象
						pNode = TreeServiceProvider.getNodeStorage().getNode(
								TreeNodeName.nameServId(String.valueOf(map.get(dto.getPId()).getBusiId())));
						if (pNode == null) {
							// The parent service node is built from the parent row's busiId.
							pNode = this.createServNode(Long.toString(pDto.getBusiId()),
									pDto.getServDirectoryLevelName(), null);
						}
					}
				}
			}

			// Picks the node for the current row: type and serv rows reuse a node from storage
			// when one exists. A serv_man row makes no node here, because processServ places its
			// provider node instead.
			if (dto.getServDirectoryLevelType().equals("type")) {

				node = TreeServiceProvider.getNodeStorage().getNode(
						TreeNodeName.nameServDirectoryLevelId(dto.getServDirectoryLevelId()));
				if (node == null) {
					node = this.createServDirectoryLevelNode(dto.getServDirectoryLevelId(), dto.getServDirectoryLevelName(),
							dto.getServDirectoryLevelType());
				}
			} else if (dto.getServDirectoryLevelType().equals("serv")) {
				// 首先查询内存树中存不存在服务节点

				node = TreeServiceProvider.getNodeStorage().getNode(TreeNodeName.nameServId(String.valueOf(dto.getBusiId())));

				// 如果内存存在该服务节点，那么不写入节点直接将服务写入节点
				if (node == null) {
					node = this.createServNode(Long.toString(dto.getBusiId()), dto.getServDirectoryLevelName(), null);

				}
			} else if (dto.getServDirectoryLevelType().equals("serv_man")) {

				// The serv_man row is removed whether processServ succeeds or throws; a failure is
				// logged and the loop goes on to the next row.
				List<ServManServDto> servList = this.queryServManServ(dto.getBusiId());
				try {

					this.processServ(servList.iterator(), dto, map, map1);
					// 移除当前dto
					iter.remove();
				} catch (Exception e) {
					e.printStackTrace();
					log.error("服务商服务注册树--初始化--出错");
					log.error(e.getMessage());
					iter.remove();
				}
			}

			// serv_man rows are skipped here since processServ already placed their provider. Type
			// and serv rows are attached, to the root when pId is 0 or else to pNode, and removed.
			if (dto.getPId() == 0L && !dto.getServDirectoryLevelType().equals("serv_man")) {// 建到根节点下

				// 根节点写入类型服务
				servDirectoryLevelRootNode.addChildNode(node);

				// 移除当前dto
				iter.remove();
			} else if (dto.getPId() != 0L && !dto.getServDirectoryLevelType().equals("serv_man")) {// 建到根节点子节点中目录节点 判定是否有pNode 有pNode则挂载
				// Without a parent node the row is still removed, so it is left out of this build.
				if (pNode != null) {
					pNode.addChildNode(node);
				}
				// 移除当前dto
				iter.remove();
			}

		}

	}

	/**
	 * @Description: 生成根节点
	 * @return
	 */
	private Node createRootNode() {
		return TreeServiceProvider.getNodeFactory().createGeneralNode("serv_directory_level_root", "服务目录层级表", false);
	}

	/**
	 * 生成服务目录层级树节点
	 * @param servDirectoryLevelId
	 * @param servDirectoryLevelName
	 * @param servDirectoryLevelType
	 * @return
	 */
	private Node createServDirectoryLevelNode(long servDirectoryLevelId, String servDirectoryLevelName,
			String servDirectoryLevelType) {

		return TreeServiceProvider.getNodeFactory().createServDirectoryLevelNode(servDirectoryLevelId, servDirectoryLevelName,
				servDirectoryLevelType);
	}

	/**
	 * 生成服务树节点
	 * @param servId
	 * @param servName
	 * @param servManCode
	 * @return
	 */
	private Node createServNode(String servId, String servName, String servManCode) {
		// Used for provider nodes (a "man_"-prefixed id plus their code) and for service nodes
		// (the plain service id and null).
		return TreeServiceProvider.getNodeFactory().createServNode(servId, servName, servManCode);
	}

	/**
	 * @Description: 处理服务商节点下的所有服务
	 * @param iter
	 */
	private void processServ(Iterator<ServManServDto> iter, ServDirectoryLevelDto levelDto, Map<Long, ServDirectoryLevelDto> DirectLevelMap, Map<Long, ServDirectoryLevelDto> map) {
		// Counts handled rows so that only the first one hangs the provider node under ppNode,
		// keeping later rows of the same provider from attaching it again. i is raised only in
		// branches that remove a row, so a leading known-provider row with service id 0 keeps i at
		// 1.
		int i = 1;
		// 处理原服务
		while (iter.hasNext()) {

			ServManServDto dto = iter.next();

			Node node = null; // 服务构造对象
			Node pNode = null; // 服务商构造对象
			Node ppNode = null; // 当前服务与父级的服务间的节点

			/**********分析服务商父节点存在情况生成服务商节点*************/

			// 首先查询内存树中存不存在服务商节点
			pNode = TreeServiceProvider.getNodeStorage().getNode(TreeNodeName.nameServId("man_" + dto.getServManId()));

			if (levelDto.getPId() == 0L) {// 父节点为0 那么该节点直接作为根节点的子节点 （把该服务商节点下的此服务作为自己的子节点）
				ppNode = this.servDirectoryLevelRootNode;
			} else {// 父节点不为0 需要判定服务的父级下 是否存在与该服务商相对应的元素ppnode 不为空则 把服务直接加入ppnode下 该数据暂存ppnode元素直到另一个服务商数据出现 pnode不为 该服务商的情况出现为止
				// Parent directory node of the serv_man row, taken from storage or else built from
				// the parent row in DirectLevelMap.
				ppNode = TreeServiceProvider.getNodeStorage().getNode(TreeNodeName.nameServDirectoryLevelId(levelDto.getPId()));
				if (ppNode == null) {
					ppNode = this.createServDirectoryLevelNode(DirectLevelMap.get(levelDto.getPId()).getServDirectoryLevelId(),
							DirectLevelMap.get(levelDto.getPId()).getServDirectoryLevelName(), DirectLevelMap.get(levelDto.getPId()).getServDirectoryLevelType());
				}
			}

			// 如果内存存在该服务商节点，并且在该服务商下的服务存在 那么不写入服务商节点直接将服务写入服务商节点下
			if (pNode != null && dto.getServId() != 0L) {
				// 生成服务节点对象
				if (map.get(dto.getServId()) != null) {
					// node stays null and nothing is added, because this service is placed by its
					// own serv row.
					node = null;
				} else {
					node = this.createServNode(Long.toString(dto.getServId()), dto.getServName(), null);

					pNode.addChildNode(node);
				}
				if (ppNode != null && i == 1) {
					ppNode.addChildNode(pNode);
				}

				// 移除当前dto
				iter.remove();
				i++;
			} else if (pNode == null && dto.getServId() != 0L) {
				// 如果内存中不存在该服务商节点，并且dto中不为空服务信息，那么在服务商节点下写入一个服务信息

				// 生成服务商节点构造对象
				pNode = this.createServNode("man_" + dto.getServManId(), dto.getServManName(), dto.getServManCode());

				// 生成服务节点传递构造对象
				if (map.get(dto.getServId()) != null) {
					node = null;
				} else {
					node = this.createServNode(Long.toString(dto.getServId()), dto.getServName(), null);
					// 服务写入该服务商节点下
					pNode.addChildNode(node);
				}
				if (ppNode != null && i == 1) {
					ppNode.addChildNode(pNode);
				}

				// 移除当前dto
				iter.remove();
				i++;
			} else if (pNode == null && dto.getServId() == 0L) {
				// A provider with no service still gets a node, which is hung under ppNode when it
				// is the first handled row.
				pNode = this.createServNode("man_" + dto.getServManId(), dto.getServManName(), dto.getServManCode());
				if (ppNode != null && i == 1) {
					ppNode.addChildNode(pNode);
				}
				iter.remove();
				i++;
			}
		}
	}

	public void setServAffordManService(IServAffordManService servAffordManService) {
		this.servAffordManService = servAffordManService;
	}

	public void setServDirectoryLevelService(IServDirectoryService servDirectoryLevelService) {
		this.servDirectoryLevelService = servDirectoryLevelService;
	}

	/**
	 * 根据服务商id查询 对应服务商提供的服务
	 * @param servManId
	 * @return List<ServManServDto>
	 */
	public List<ServManServDto> queryServManServ(long servManId) {
		// Each element is an Object[] read by position: 0 provider id, 1 provider name, 2 provider
		// code, 3 service id, 4 service name. A null column leaves the matching field unset, and
		// every element yields one dto.
		List list = servAffordManService.getServByServManId(servManId);
		List<ServManServDto> servList = new ArrayList<ServManServDto>();
		for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[]) list.get(i);
		ServManServDto servDto = new ServManServDto();
		if (obj[0] != null) {
		servDto.setServManId(Long.parseLong(obj[0].toString()));
		}
		if (obj[1] != null) {
		servDto.setServManName(obj[1].toString());
		}
		if (obj[2] != null) {
		servDto.setServManCode(obj[2].toString());
		}
		if (obj[3] != null) {
		servDto.setServId(Long.parseLong(obj[3].toString()));
		}
		if (obj[4] != null) {
		servDto.setServName(obj[4].toString());
		}
		servList.add(servDto);
		}
		return servList;
	}

	/**
	 *@Description: 查询服务提供商id
	 */
	public ServManServDto queryServ(long servId) {
		// Same column order as queryServManServ, except column 2 sets the service code. A dto is
		// built only when exactly one row comes back; otherwise null is returned.
		List list = servAffordManService.getServByservId(servId);
		ServManServDto servDto = null;
		if (list != null && list.size() == 1) {
			servDto = new ServManServDto();
			Object[] obj = (Object[]) list.get(0);
			if (obj[0] != null) {
				servDto.setServManId(Long.parseLong(obj[0].toString()));
			}
			if (obj[1] != null) {
				servDto.setServManName(obj[1].toString());
			}
			if (obj[2] != null) {
				servDto.setServCode(obj[2].toString());
			}
			if (obj[3] != null) {
				servDto.setServId(Long.parseLong(obj[3].toString()));
			}
			if (obj[4] != null) {
				servDto.setServName(obj[4].toString());
			}
		}
		return servDto;
	}


	/**
	 * @return servDirectoryLevelDto
	 */
	public ServDirectoryLevelDto getServDirectoryLevelDto() {
		return servDirectoryLevelDto;
	}

	/**
	 * @param servDirectoryLevelDto 要设置的 servDirectoryLevelDto
	 */
	public void setServDirectoryLevelDto(ServDirectoryLevelDto servDirectoryLevelDto) {
		this.servDirectoryLevelDto = servDirectoryLevelDto;
	}
}
