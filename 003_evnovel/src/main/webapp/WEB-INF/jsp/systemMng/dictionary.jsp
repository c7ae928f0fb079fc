<%@ page contentType="text/html;charset=UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>业务字典</title>
</head>
<body>
	<h1>业务字典</h1>
	<table id="types"><tr><th>类型编码</th><th>类型名称</th></tr></table>
	<table id="items"><tr><th>编码</th><th>名称</th><th>权限</th><th>状态</th></tr></table>
	<script>
		var base = "<%=request.getContextPath()%>/businessDictionary_";
		function load(url, then) {
			var x = new XMLHttpRequest();
			x.onload = function() { then(JSON.parse(x.responseText)); };
			x.open("GET", url);
			x.send();
		}
		function row(table, cells, onclick) {
			var tr = document.getElementById(table).insertRow(-1);
			for (var i = 0; i < cells.length; i++) tr.insertCell(-1).textContent = cells[i] == null ? "" : cells[i];
			if (onclick) tr.onclick = onclick;
		}
		function items(act, id) {
			load(base + "initBndictDictionary.action?act=" + act + "&busintypeId=" + encodeURIComponent(id || ""), function(d) {
				var t = document.getElementById("items");
				while (t.rows.length > 1) t.deleteRow(1);
				d.bndictDictionaryResult.forEach(function(i) { row("items", [i.businid, i.businname, i.privilege, i.status]); });
			});
		}
		load(base + "initBndictBusintype.action?start=0&limit=20", function(d) {
			d.bndictBusintypeResult.forEach(function(t) {
				row("types", [t.busintypeid, t.busintypename], function() { items("QUERY", t.busintypeid); });
			});
			items("INIT");
		});
	</script>
</body>
</html>
