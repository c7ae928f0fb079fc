/*
 * Reflection helpers that build or read bean objects from text. The static map ties numeric type
 * codes 1 to 6 to value classes. convertToObject parses encoded strings into a new instance, and
 * getValue and setValue call bean getters and setters by field name. When the bean has no matching
 * accessor, or calling it fails, all three fall back to the object returned by getId. The set
 * paths create that id object if needed and attach it with setId.
 */
package cn.com.evnovel.tsinms.web;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 通过反射进行数据转换的工具类 其中map中存储的是类型编号与Class类之间的映射
 * 
 * 
 */
public class FormatConvertor {

	private static Log log = LogFactory.getLog(FormatConvertor.class);// 日志

	/**
	 * Keys are Integer type codes. Every value class here has a constructor taking a String, which
	 * the conversion code below relies on.
	 */
	private static Map map = new HashMap();

	static {
		// 不同对象类型值
		map.put(1, Long.class);
		map.put(2, String.class);
		map.put(3, Double.class);
		map.put(4, Integer.class);
		map.put(5, Short.class);
		map.put(6, Date.class);//日期类型
	}

	/**
	 * str[0] carries the class name after "ClassName:". Each later entry carries a field name
	 * between "FieldName:" and the first "$", a type code between "FieldType:" and the last "$",
	 * and the value after "Value:". For example, "FieldName:id.groupId$FieldType:1$Value:7" calls
	 * setGroupId with Long 7.
	 */
	public static Object convertToObject(String[] str, String packageName)
			throws Exception {
		// 得到类名
		String className = str[0].substring(str[0].indexOf("ClassName:") + 10);
		// 转换类
		Class clz = Class.forName(packageName + "." + className);
		// 定义对象
		Object obj = clz.newInstance();
		// 字段循环
		for (int i = 1; i < str.length; i++) {
			// 得到字段名
			String fieldName = str[i].substring(str[i].indexOf("FieldName:")
					+ 10, str[i].indexOf("$"));
			// Names other than "dn" and "gt" lose a leading "id." prefix. Those names must be at
			// least three characters long, or substring throws.
			if(!"dn".equals(fieldName) && !"gt".equals(fieldName)){
				//去除主键字段之前的前缀
				if("id.".equals(fieldName.substring(0, 3))){
					fieldName = fieldName.substring(fieldName.indexOf(".")+1);
				}
			}
			log.debug("fieldName=" + fieldName);
			// 得到字段类型(本质上的类型)
			String fieldType = str[i].substring(str[i].indexOf("FieldType:")
					+ 10, str[i].lastIndexOf("$"));
			// 方法名
			String methodName = "set" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
			// 获得字段对应类型
			Class fieldClass = (Class) map.get(new Integer(fieldType));
			// 获得字段值
			String sValue = str[i].substring(str[i].indexOf("Value:") + 6);
			Object value = null;
			// An empty value stays null. Otherwise the mapped class is built from the text, as in
			// new Long("7").
			if (!sValue.equals("")) {
				value = fieldClass.getConstructor(
						new Class[] { String.class }).newInstance(sValue);
			}
			// Tries the setter on the object itself first. Any exception switches to the id path,
			// which calls the same-named setter on the id object.
			try{
				// 直接设置普通字段值
				Method method=clz.getMethod(methodName, fieldClass);
				if(method!=null){
					method.invoke(obj, value);
				}
			}catch (Exception e) {
				// 设置对象ID字段值
				Field field = clz.getDeclaredField("id"); 
				
				Class idField = field.getType(); 
				// 获得ID属性方法
				Method getMethod = clz.getMethod("getId", null); 
				
				Object idObj = getMethod.invoke(obj, null); 
				// 如果ID字段值为空
				boolean flag = true;
				if (idObj == null) { 
					flag=false;
					// Id对象实例化
					idObj = idField.newInstance(); 
				}
				Method idMethod = idField.getMethod(methodName, fieldClass);
				idMethod.invoke(idObj, value); 
				// An existing id object is changed in place, so setId is needed only for a newly
				// created one.
				if (!flag) {
					// id值重新赋给对象
					Method method2 = clz.getMethod("setId", idField);
					method2.invoke(obj, idObj); 
				}
			}
		}
		return obj;
	}
	
	/**
	 * 通过反射机制获得value值
	 * @param object 对象
	 * @param fieldName
	 * @return
	 * @throws Exception
	 */
	public static Object getValue(Object object,String fieldName) throws Exception{
		
		// Only "dn" keeps its prefix here. Any other name starting with "id." has the prefix
		// removed, as in convertToObject.
		if(!"dn".equals(fieldName)){
			//去除主键字段之前的前缀
			if("id.".equals(fieldName.substring(0, 3))){
				fieldName = fieldName.substring(fieldName.indexOf(".")+1);
			}
		}
		Class clz = object.getClass();
		String methodName = "get" + Character.toUpperCase(fieldName.charAt(0))
				+ fieldName.substring(1);
		
		Method method=null;
		try{
			// If the object has no such getter, the value is read through getId() instead. A null
			// id makes the following getClass call throw.
			method = clz.getMethod(methodName, null);
		}catch (Exception e) {
			// 获取ID字段值
			method=clz.getMethod("getId", null);
			object=method.invoke(object, null);
			method = object.getClass().getMethod(methodName, null);
		}

		return method.invoke(object, null);		
	}
	
	/**
	 * 设置值
	 * @throws Exception 
	 * 
	 */
	
	public static Object setValue(Object object,Object newValue,String fieldName,Integer fieldType) throws Exception{
		Class clz = object.getClass();
		String methodName = "set" + Character.toUpperCase(fieldName.charAt(0))
				+ fieldName.substring(1);
		
		// fieldType selects the setter's parameter class. An unmapped code yields null, which
		// getMethod does not accept.
		Class fieldClass=(Class)map.get(fieldType);
		
		try{
			Method method = clz.getMethod(methodName, fieldClass);
			method.invoke(object, newValue);
		}catch(Exception e) {
			// The failure message is printed to standard output before the id path is tried.
			System.out.println(e.getMessage());
			// 设置对象ID字段值
			Field field = clz.getDeclaredField("id"); 
			
			Class idField = field.getType(); 
			// 获得ID属性方法
			Method getMethod = clz.getMethod("getId", null); 
			
			Object idObj = getMethod.invoke(object, null); 
			// 如果ID字段值为空
			boolean flag = true;
			if (idObj == null) { 
				flag=false;
				// Id对象实例化
				idObj = idField.newInstance(); 
			}
			Method idMethod = idField.getMethod(methodName, fieldClass);
			// The id path rebuilds the value from its text. For example, Long 7 becomes "7" and
			// then new Long("7").
			Object idValue=fieldClass.getConstructor(
					new Class[] { String.class }).newInstance(newValue.toString());
			idMethod.invoke(idObj, idValue); 
			if (!flag) {
				// id值重新赋给对象
				Method method2 = clz.getMethod("setId", idField);
				method2.invoke(object, idObj); 
			}
		}
		
		return object;
		
	}
}
