/*
 * Runs a combined service on the orchestration engine in a single call. It converts the parameters
 * to the wire map, gets a port from a newly built service, and returns the engine's reply. Any
 * exception along the way is logged with the service code and turned into a null return.
 */
package cn.com.evnovel.tsaip.esb.plugin.combination.client;

import java.util.HashMap;

import org.apache.log4j.Logger;

import com.evnovel.MapAdapter;

/**
 * 编排引擎调用客户端：通过 FlowServiceImplService（地址取字典 RPC_ADDRESS/ORCH_WS）执行组合服务
 */
public class OrchWsInvokeClient {

    private static Logger log = Logger.getLogger(OrchWsInvokeClient.class);

    /**
     * 调用编排引擎执行组合服务
     * @param servCode 组合服务编码
     * @param params 请求参数
     * @param esbId 报文流水号
     * @return 引擎返回的结果报文，调用失败返回 null
     */
    public static Object invoke(String servCode, HashMap<String, Object> params, String esbId) {
        // A null params map also fails inside marshal and ends in this catch, so it returns null
        // just as an engine failure does.
        try {
            MapConvertor convertor = new MapAdapter().marshal(params);
            // A new service and port are built on every call; nothing is kept between invocations.
            IFlowService port = new FlowServiceImplService().getFlowServiceImplPort();
            return port.getResult(esbId, servCode, convertor, null);
        } catch (Exception e) {
            log.error("组合服务调用失败：" + servCode, e);
            return null;
        }
    }

}
