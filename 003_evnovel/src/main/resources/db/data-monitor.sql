-- Seed data: monitor (run after data.sql, MERGE ... KEY as there)

-- the orchestration engine's publish entry, called when a process definition is released (its stand-in: stubs/
-- OrchestrationEngine); the type RPC_ADDRESS is seeded with the engine's web service (data-esb.sql)
MERGE INTO BNDICT_T_DICTIONARY (BUSINTYPEID, BUSINID, BUSINNAME, PRIVILEGE, STATUS) KEY (BUSINTYPEID, BUSINID) VALUES ('RPC_ADDRESS', 'ORCH_PUBLISH_URL', 'http://127.0.0.1:9102/orch/publish', 1, '1');

-- the platform itself, the provider of the combined services that the orchestration designer saves (its code "esb"
-- is looked up by WfPorcessDefineServiceImpl.saveNewService)
MERGE INTO SERV_AFFORD_MAN_CONFIG (SERV_MAN_ID, SERV_MAN_CODE, SERV_MAN_NAME, SERV_MAN_DEC) KEY (SERV_MAN_ID) VALUES (400, 'esb', 'ESB组合服务', '服务编排生成的组合服务');
