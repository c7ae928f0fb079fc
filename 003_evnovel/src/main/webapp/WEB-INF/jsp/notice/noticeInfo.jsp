<%@ page contentType="text/html;charset=UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>公告内容</title>
<script src="<%=request.getContextPath()%>/dwr/engine.js"></script>
<script src="<%=request.getContextPath()%>/dwr/interface/NoticeInfoManager.js"></script>
</head>
<body>
	<h1 id="title"></h1>
	<p id="issue"></p>
	<div id="content"></div>
	<script>
		NoticeInfoManager.findNoticeInfo("<s:property value="id"/>", function(text) {
			if (!text) return;
			var n = JSON.parse(text);
			document.getElementById("title").textContent = n.title;
			document.getElementById("issue").textContent = n.userName + " " + n.issueTime;
			document.getElementById("content").textContent = n.content;
		});
	</script>
</body>
</html>
