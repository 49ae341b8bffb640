/*
 * Holds a list of header resources, stored as passed in and returned unchanged.
 */
package com.minofen.policy.product.component.bean;

import java.util.List;

public class ProductHeaderResourceList{
	List<ProductHeaderResource> resources;

	public ProductHeaderResourceList(List<ProductHeaderResource> resources) {
		this.resources = resources;
	}

	public List<ProductHeaderResource> getResources() {
		return resources;
	}
}
