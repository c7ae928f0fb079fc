<%@ page contentType="text/html;charset=UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>修改公告</title>
<script src="<%=request.getContextPath()%>/dwr/engine.js"></script>
<script src="<%=request.getContextPath()%>/dwr/interface/NoticeInfoManager.js"></script>
</head>
<body>
	<h1>修改公告</h1>
	<form id="notice" onsubmit="return save()">
		<input type="hidden" name="id" value="<s:property value="id"/>">
		<p><label>标题 <input type="text" name="title"></label></p>
		<p><label>内容 <textarea name="content"></textarea></label></p>
		<p><input type="submit" value="保存"> <span id="result"></span></p>
	</form>
	<script>
		var f = document.getElementById("notice");
		NoticeInfoManager.findNoticeInfo(f.id.value, function(text) {
			if (!text) return;
			var n = JSON.parse(text);
			f.title.value = n.title;
			f.content.value = n.content;
		});
		function save() {
			NoticeInfoManager.updateNoticeInfo(f.id.value, f.title.value, f.content.value, function(ok) {
				document.getElementById("result").textContent = ok ? "已保存" : "保存失败";
			});
			return false;
		}
	</script>
</body>
</html>
