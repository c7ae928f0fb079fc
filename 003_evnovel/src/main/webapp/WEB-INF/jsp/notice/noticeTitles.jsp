<%@ page contentType="text/html;charset=UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>公告</title>
</head>
<body>
	<h1>公告</h1>
	<ul id="notices">
		<s:iterator value="#session.noticeInfo">
			<li><a href="<%=request.getContextPath()%>/noticeInfo_getNoticeInfoById.action?id=<s:property value="id"/>"><s:property value="title"/></a></li>
		</s:iterator>
	</ul>
</body>
</html>
