/*
 * Builds chart XML text from fields set before the call: reportName, seriesNames, cateKey and
 * dataList. createChartXMLData and createPieChartXMLData store the built text in jsonStr and
 * return "success". getChartXMLData emits one categories block plus datasets for bar or line
 * charts. getPieChartXMLData emits one graph element per series. dataList is indexed as
 * [category][series].
 */
package cn.com.evnovel.tsinms.web;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;
import java.util.Random;

/**
 * 折线、柱状统计图表
 * 
 * 
 */
public class ChartsAction extends ActionSupport {

	private static final long serialVersionUID = 1L;

	protected String reportName; // 报表名称

	protected List<String> seriesNames; // Series名称列表

	protected List<String> cateKey; // 类别列表

	protected List<String> dataKey; // 数据Key列表

	/**
	 * Row j belongs to category j and column i to series i. For example, dataList[2][1] is the
	 * third category's value in the second series.
	 */
	protected Object[][] dataList; // 数据列表

	/**
	 * Holds the generated XML text rather than JSON. It is filled by the create methods and read
	 * through the getter.
	 */
	private String jsonStr; // json string

	public String getJsonStr() {
		return jsonStr;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}

	/**
	 * 建立柱形、折线图 XML 数据字符串
	 * @return
	 */
	public String createChartXMLData() {
		String xmlData = getChartXMLData();
		this.setJsonStr(xmlData);
		return "success";
	}
	
	/**
	 * 建立柱形、折线图 XML 数据字符串
	 * @return
	 */
	public String getChartXMLData(){		
		StringBuffer xmlData = new StringBuffer();
		xmlData.append("<graph caption='" + reportName + "'>");
		xmlData.append("<categories>");
		int len = cateKey.size();
		for (int i = 0; i < len; i++) {
			xmlData.append("<category name='" + cateKey.get(i) + "'/>");
		}
		xmlData.append("</categories>");
		String seriesName = null;
		String color = null;
		Random r = new Random(); // 随机生成颜色
		int red = 0, green = 0, blue = 0;
		int dataLen = dataList.length;
		// With no series names or exactly one, a single unnamed dataset takes column 0 and each
		// bar gets its own random colour. Otherwise every series gets one dataset and one colour.
		// For example, 2 series and 3 categories give 2 datasets of 3 set elements each.
		if(seriesNames == null || seriesNames.size() == 1)
		{
			seriesName = "";
			xmlData.append("<dataset seriesName='" + seriesName + "'>");
			for (int j = 0; j < dataLen; j++) {
				red = r.nextInt(256);
				green = r.nextInt(256);
				blue = r.nextInt(256);	
				// Components are joined as hex without zero padding, so each contributes one or
				// two digits. For example, 200, 16 and 171 give c810ab.
				color = Integer.toHexString(red) // 16进制颜色表示法
							+ Integer.toHexString(green)
							+ Integer.toHexString(blue);
				xmlData.append("<set value='" + dataList[j][0]
						+ "' color='" + color + "'/>");
			}
			xmlData.append("</dataset>");
		} else {
			int serLen = seriesNames.size();
			for (int i = 0; i < serLen; i++) {
				seriesName = seriesNames.get(i);
				red = r.nextInt(256);
				green = r.nextInt(256);
				blue = r.nextInt(256);
				color = Integer.toHexString(red) // 16进制颜色表示法
							+ Integer.toHexString(green)
							+ Integer.toHexString(blue);
				xmlData.append("<dataset seriesName='" + seriesName
							+ "' color='" + color + "'>");
				for (int j = 0; j < dataLen; j++) {
					// Reads column i of every row, giving this series its value for each category
					// in row order.
					xmlData.append("<set value='" + dataList[j][i] + "'/>");
				}
				xmlData.append("</dataset>");
			}
		}
		xmlData.append("</graph>");
		return xmlData.toString();
	}

	/**
	 * 建立饼形图 XML 数据字符串
	 * @return
	 */
	public String createPieChartXMLData() {
		String xmlData = getPieChartXMLData();
		this.setJsonStr(xmlData);
		return "success";
	}

	/**
	 * Emits one graph element per series, with a caption of reportName-seriesName and one slice
	 * per category named from cateKey. Each closing graph tag is followed by a literal "+" in the
	 * output.
	 */
	public String getPieChartXMLData() {
		StringBuffer xmlData = new StringBuffer();
		String caption = null;
		String color = null;
		// 随机生成颜色
		Random r = new Random();
		int red = 0, green = 0, blue = 0;
		// seriesNames is read without a null check here, unlike in getChartXMLData.
		int serLen = seriesNames.size();
		for (int i = 0; i < serLen; i++) {
			caption = reportName + "-" + seriesNames.get(i);
			xmlData.append("<graph caption='" + caption + "' showNames='1' "
					+ "showPercentageValues='0' showPercentageInLabel='1' decimalPrecision='2'"
					+ ">");
			
			int dataLen = dataList.length;
			for (int j = 0; j < dataLen; j++) {
				red = r.nextInt(256);
				green = r.nextInt(256);
				blue = r.nextInt(256);
				color = Integer.toHexString(red) // 16进制颜色表示法
							+ Integer.toHexString(green)
							+ Integer.toHexString(blue);
				xmlData.append("<set name='" + cateKey.get(j) + "' value='"
								+ dataList[j][i] + "' color='" + color
								+ "'/>");
					
			}
			xmlData.append("</graph>+");
		}
		
		return xmlData.toString();
	}
}
