<%@ page contentType="text/html;charset=UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>ESB 管理平台</title>
</head>
<body>
	<h1>ESB 管理平台</h1>
	<p id="user">欢迎，<s:property value="#session.USER_INFO.name"/>（<s:property value="#session.USER_INFO.userId"/>）</p>
	<p><a href="<%=request.getContextPath()%>/logout.action">退出</a></p>
</body>
</html>
