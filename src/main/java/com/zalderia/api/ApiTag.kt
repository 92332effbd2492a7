/*
 * Empty marker interface that declares no members for implementers to provide.
 */
package com.zalderia.api

interface ApiTag
