<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:template match="/syncData">
		<configuration>
			<xsl:apply-templates select="module"/>
		</configuration>
	</xsl:template>
	<xsl:template match="module">
		<synchronizationModule module="{@name}">
			<xsl:apply-templates select="setting"/>
		</synchronizationModule>
	</xsl:template>
	<xsl:template match="module[@singleton = 'true']">
		<singletonSynchronizationModule module="{@name}">
			<xsl:apply-templates select="setting"/>
		</singletonSynchronizationModule>
	</xsl:template>
	<xsl:template match="setting">
		<property name="{@name}" value="{.}"/>
	</xsl:template>
</xsl:stylesheet>
