/*
 * Reads the parameters of WSDL operations as DTOs and converts a list of them into a Vector of
 * typed Java values. The three queries differ in the columns they select and in whether they keep
 * only paraType 1. transformListVector reads each DTO's paraDataValue, which the first and third
 * queries pass to the constructor and the second does not. It then converts that string according
 * to the declared data type and adds the values in list order.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.register.dto.WsdlParaDto;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlPara;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class WsdlParaDao extends GenericHibernateDao<WsdlPara, Long>
{

    /**
     * 
     * @Description: 查询 wsdl参数信息
     * @param dto
     * @return List<WsdlParaDto>
     */
    public List<WsdlParaDto> findWsdlPara(WsdlParaDto dto)
    {
        // Only rows with paraType 1 are returned. A null DTO or an operation id of 0 or -1 adds no
        // operation filter.
        String hql = "select new cn.com.evnovel.tsaip.register.dto.WsdlParaDto(ws.wsdlParaId,ws.wsdlOper.wsdlOperId,ws.paraName,"
                + "ws.paraDataType,ws.paraDesc,ws.paraNs,ws.paraType,paraDataValue)"
                + " from WsdlPara ws "
                + " WHERE "
                + " 1 = 1 and paraType = 1 ";

        hql += (dto == null || dto.getWsdlOperId() == -1 || dto.getWsdlOperId() == 0) ? " "
                : " and ws.wsdlOper.wsdlOperId = " + dto.getWsdlOperId();

        List<WsdlParaDto> list = find(hql);

        return list;
    }

    public List<WsdlParaDto> findWsdlPara(long wsdlOperId)
    {
        // nvl turns a null operation id or parameter type into 0 before the value reaches the
        // constructor.
        String hql = "select new cn.com.evnovel.tsaip.register.dto.WsdlParaDto(ws.wsdlParaId,nvl(ws.wsdlOper.wsdlOperId,0),"
                + "ws.paraName,ws.paraDataType,ws.paraDesc,ws.paraNs,nvl(ws.paraType,0))"
                + " from WsdlPara ws "
                + " WHERE "
                + " 1 = 1 ";

        hql += (wsdlOperId == -1 || wsdlOperId == 0) ? " " : " and ws.wsdlOper.wsdlOperId = " + wsdlOperId;

        List<WsdlParaDto> list = find(hql);

        return list;
    }

    public List<WsdlParaDto> findWsdlParaList(long wsdlOperId)
    {
        // Selects the same columns as the method above plus paraDataValue, and does not restrict
        // paraType.
        String hql = "select new cn.com.evnovel.tsaip.register.dto.WsdlParaDto(ws.wsdlParaId,nvl(ws.wsdlOper.wsdlOperId,0),"
                + "ws.paraName,ws.paraDataType,ws.paraDesc,ws.paraNs,nvl(ws.paraType,0),ws.paraDataValue)"
                + " from WsdlPara ws "
                + " WHERE "
                + " 1 = 1 ";

        hql += (wsdlOperId == -1 || wsdlOperId == 0) ? " " : " and ws.wsdlOper.wsdlOperId = " + wsdlOperId;

        List<WsdlParaDto> list = find(hql);

        return list;
    }

    /**
     * 
     * @Description: 循环list，并按参数类型转换成vector
     * @param list
     * @return Vector
     */
    public Vector transformListVector(List list)
    {
        Vector vector = new Vector();

        // Each element is cast to WsdlParaDto, so a list holding any other type throws
        // ClassCastException.
        for (int i = 0; i < list.size(); i++)
        {
            WsdlParaDto dto = (WsdlParaDto)list.get(i);
            String str = dto.getParaDataValue();
            if (str == null)
            {
                str = "";
            }
            // A numeric parameter with no value is sent as 0, as boolean sends false.
            String num = str.length() == 0 ? "0" : str;
            // Names are matched ignoring case, except for the "unsigned" prefix, which is
            // case-sensitive. A type that matches no branch adds nothing, so the Vector can be
            // shorter than the list.
            String strType = dto.getParaDataType();
            System.out.println(strType);

            if (strType.equalsIgnoreCase("string"))
            {
                System.out.println(str);
                vector.add(str);
            }
            else if (strType.equalsIgnoreCase("int"))
            {
                // An empty value becomes 0. A non-numeric value such as "abc" throws
                // NumberFormatException, which is not caught, so the whole conversion stops.
                int intValue = Integer.valueOf(num);
                vector.add(intValue);

            }
            else if (strType.equalsIgnoreCase("boolean"))
            {
                // Uses str rather than num: only "true" in any case gives true, and an empty or
                // other value gives false.
                boolean booleanValue = Boolean.valueOf(str);
                vector.add(booleanValue);

            }
            else if (strType.equalsIgnoreCase("float"))
            {
                float floatValue = Float.valueOf(num);
                vector.add(floatValue);

            }
            else if (strType.equalsIgnoreCase("double"))
            {
                double doubleValue = Double.valueOf(num);
                vector.add(doubleValue);

            }
            else if (strType.equalsIgnoreCase("long"))
            {
                long longValue = Long.valueOf(num);
                vector.add(longValue);

            }
            else if (strType.startsWith("unsigned"))
            {
                // Any unsigned type, for example "unsignedLong", becomes an int, so a value above
                // Integer.MAX_VALUE throws NumberFormatException.
                int intValue = Integer.valueOf(num);
                vector.add(intValue);
            }
            else if (strType.equalsIgnoreCase("date"))
            {
                // Every non-digit other than space and colon becomes a dash, so
                // "2020/01/02 03:04:05" turns into "2020-01-02 03:04:05", which matches the
                // pattern below.
                str = str.replaceAll("[^\\d :]", "-");
                Date d = null;
                try
                {
                    // The hh field reads hours on a 12-hour clock. An empty or malformed value
                    // throws ParseException here.
                    d = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(str);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }

                // When parsing failed, d is still null, so a null entry keeps the parameter's
                // position in the Vector.
                vector.add(d);
            }

        }
        return vector;
    }
}
