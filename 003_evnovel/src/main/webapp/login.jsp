<%@ page contentType="text/html;charset=UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>登录</title>
</head>
<body>
	<h1>ESB 管理平台</h1>
	<s:actionerror/>
	<form action="<%=request.getContextPath()%>/login.action" method="post">
		<p><label>用户名 <input type="text" name="userCode" value="<s:property value="userCode"/>"></label></p>
		<p><label>密码 <input type="password" name="password"></label></p>
		<p><input type="submit" value="登录"></p>
	</form>
</body>
</html>
