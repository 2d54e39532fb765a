package limits

/**
 * The free-template limit handed to TemplatesViewModel: a user without a subscription may keep
 * one template (the view model's remaining count and the create gate count against it).
 */
class TemplateLimits
