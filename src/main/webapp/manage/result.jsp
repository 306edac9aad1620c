<%@ page contentType="text/html; charset=UTF-8" %>
<%! String esc(Object o) { return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); } %>
<html>
<body>
<p>key: <%= esc(request.getAttribute("key")) %></p>
<p>command: <%= esc(request.getParameter("command")) %></p>
<p>errors: <%= esc(request.getAttribute("errors")) %></p>
<% if (request.getAttribute("list") != null) { %><p>list: <%= esc(java.util.Arrays.asList((Object[]) request.getAttribute("list"))) %></p><% } %>
<% if (request.getAttribute("bean") != null) { %><p>bean: <%= esc(request.getAttribute("bean")) %></p><% } %>
</body>
</html>
